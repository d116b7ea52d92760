#!/bin/bash
# Links the app's resources with those of the support library AARs: R.java for the app and each library package,
# the resource APK that Robolectric loads, and the AARs' classes unpacked beside the app's own.
set -e
t="$1"
res=(); pk=()
for a in "$t"/aar/*.aar; do d="${a%.aar}"; [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && unzip -qo "$a"); done
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -f "$d/classes.jar" ] && [ "$(basename "$d")" != androidx.test.monitor ] && (mkdir -p "$t/classes" && cd "$t/classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*')
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pk[*]}"):com.zenredor.commonlibrary" -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
