#!/usr/bin/env bash
# Unpacks each AAR that Maven copied: its classes go to target/classes, its res/ to aapt, which
# writes the R classes of the app and of each library package (with androidx.appcompat and app.ads)
# and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/r
mkdir -p "$out" target/classes
res=()
packages=androidx.appcompat:app.ads
for file in target/aar-files/*.aar; do
    aar=target/aars/$(basename "$file" .aar)
    if [ ! -d "$aar" ]; then
        python3 -m zipfile -e "$file" "$aar"
        for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
            [ -f "$jar" ] && python3 -m zipfile -e "$jar" target/classes
        done
        # This aapt knows no attribute newer than API 29, nor the short <id> tag.
        [ -d "$aar/res" ] && find "$aar/res" -name '*.xml' -path '*values*' -exec sed -i \
            -e '/android:lStar/d' -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|' {} +
    fi
    [ -f "$aar/AndroidManifest.xml" ] &&
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F target/app.apk \
    --extra-packages "$packages"
# androidx.core reads android:lStar, which the attribute dropped above would have given; the
# library's own lStar in the same styleable stands in for it.
find "$out" -name R.java -exec sed -i -E \
    's/^(\s*)public static (final )?int ColorStateListItem_lStar ?= ?([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar = \3;/' {} +
