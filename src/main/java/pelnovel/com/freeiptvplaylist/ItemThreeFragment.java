/*
 * Inflates item_three and makes its button open this page's fixed playlist address in the "url"
 * extra; each tap starts a new activity.
 */
package pelnovel.com.freeiptvplaylist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public final class ItemThreeFragment extends Fragment {

    View rootView;
    private Button button;
    /**
     * WebViewChannelsActivity reads this under the key "url", so changing it changes the page that
     * opens.
     */
    private String url = "https://playlists.example/wf/shared_playlist_file_three";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.item_three, container, false);

        button = (Button) rootView.findViewById(R.id.btn);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // This page targets WebViewChannelsActivity, which hands downloads to the player
                // app, while the other item pages open WebViewActivity.
                Intent intent = new Intent(ItemThreeFragment.this.getActivity(), WebViewChannelsActivity.class);
                intent.putExtra("url", url);
                ItemThreeFragment.this.startActivity(intent);
            }
        });
        return rootView;
    }
}
