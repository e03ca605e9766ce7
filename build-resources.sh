#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar: their classes go to target/classes (the
# project's own ForegroundLinearLayout replaces material's), their resources are linked with the
# app's by Debian's aapt, which writes the R classes of the app and of each library. Then it tells
# Robolectric where the linked resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
res=() packages=()
for aar in "$t"/aar/*.aar; do
    dir=$t/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        exclude=()
        if [[ $aar == */material-* ]]; then exclude=(-x 'com/google/android/material/internal/ForegroundLinearLayout*'); fi
        unzip -qq -o "$dir/classes.jar" -d "$t/classes" "${exclude[@]}"
    fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=ralnovan.apps.nghethuatsong
PROPERTIES
