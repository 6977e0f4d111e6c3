#!/bin/bash
# Puts the AARs' classes into target/classes and makes R (for the app and each AAR) and the resource apk with aapt.
set -e
cd target
mkdir -p classes generated-sources/r aar
res=() packages=()
for file in aars/*.aar; do
    dir=aar/$(basename "$file" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../$file")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd classes && jar xf "../$jar"); fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
