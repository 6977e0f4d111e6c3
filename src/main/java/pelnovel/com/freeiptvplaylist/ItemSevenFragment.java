/*
 * Inflates item_seven and makes its button open WebViewActivity with this page's fixed playlist
 * address in the "url" extra; each tap starts a new activity.
 */
package pelnovel.com.freeiptvplaylist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public final class ItemSevenFragment extends Fragment {

    View rootView;
    private Button button;
    /**
     * The receiving activity reads this under the key "url", so changing it changes the page that
     * opens.
     */
    private String url = "https://playlists.example/wf/shared_playlist_file_seven";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.item_seven, container, false);

        // btn must exist in item_seven; otherwise findViewById returns null and setting the
        // listener throws.
        button = (Button) rootView.findViewById(R.id.btn);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(ItemSevenFragment.this.getActivity(), WebViewActivity.class);
                intent.putExtra("url", url);
                ItemSevenFragment.this.startActivity(intent);
            }
        });
        return rootView;
    }
}
