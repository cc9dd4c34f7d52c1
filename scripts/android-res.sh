#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run from pom.xml.
#   android-res.sh BASEDIR TARGET        unpacks the AARs in TARGET/aars: their classes go into
#       TARGET/classes (META-INF/*.kotlin_module kept, the -ktx extensions are found through them),
#       their resources and the app's are compiled with Debian's aapt2 and linked against the app's
#       manifest into TARGET/resources.apk, with the library R classes in
#       TARGET/generated-sources/aapt. The committed R.java stays and keeps its numbers.
#   android-res.sh BASEDIR TARGET test   puts the classes of the test AARs into TARGET/test-classes
#       and writes the Robolectric config that points at the resources APK.
set -euo pipefail
base=$1
out=$2
framework=/usr/share/android-framework-res/framework-res.apk

unpack_classes() { # aar, directory, classes destination
  rm -rf "$2" && mkdir -p "$2" && unzip -q -o "$1" -d "$2"
  if [ -f "$2/classes.jar" ]; then
    unzip -q -o "$2/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$3"
  fi
}

if [ "${3:-}" = test ]; then
  for aar in "$out"/test-aars/*.aar; do
    unpack_classes "$aar" "$out/test-aar/$(basename "$aar" .aar)" "$out/test-classes"
  done
  config="$out/test-classes/com/android/tools"
  mkdir -p "$config"
  cat > "$config/test_config.properties" <<EOF
android_resource_apk=$out/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=ru.pelnovia.racecontrol
EOF
  exit 0
fi

compiled="$out/compiled-res"
java="$out/generated-sources/aapt"
rm -rf "$compiled" "$java"
mkdir -p "$compiled" "$java" "$out/classes"
links=()
packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  unpack_classes "$aar" "$dir" "$out/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # API 29's framework does not know android:lStar (androidx.core >= 1.7): a library attribute
    # named android_lStar, never set, keeps the styleable's ColorStateListItem_android_lStar field.
    if [ -f "$dir/res/values/values.xml" ]; then
      sed -i 's/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/' "$dir/res/values/values.xml"
    fi
    aapt2 compile --dir "$dir/res" -o "$compiled/$name.zip"
    links+=(-R "$compiled/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$compiled/app.zip"

# The committed R.java's numbers (decimal) as aapt2 stable ids; a style's field has '_' for '.'.
awk '/public static final class/ { type = $5 }
     /public static int/ { name = $4; value = $6; sub(";", "", value)
       if (type == "style") gsub("_", ".", name)
       printf "ru.pelnovia.racecontrol:%s/%s = 0x%08x\n", type, name, value }' \
  "$base/src/main/java/ru/pelnovia/racecontrol/R.java" > "$out/stable-ids.txt"

aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${links[@]}" -R "$compiled/app.zip" --stable-ids "$out/stable-ids.txt" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  --java "$java" -o "$out/resources.apk"
rm "$java/ru/pelnovia/racecontrol/R.java"
