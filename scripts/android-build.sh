#!/usr/bin/env bash
# Maven's generate-sources step: puts the AAR dependencies' classes on the class paths and links
# the app's and the libraries' resources with Debian's aapt2 into R.java and the resource apk.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=target
APP=com.norvino.magnifyingglass.magnifier
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/aapt2 $T/android $T/generated-sources/aapt2
mkdir -p $T/aar $T/aapt2 $T/android $T/generated-sources/aapt2 $T/classes $T/test-classes

n=0
flats=()
packages=()
unpack() { # $1: class path file of AARs, $2: folder their classes go to
  local aar dir pkg
  for aar in $(tr ':' ' ' < "$1"); do
    n=$((n + 1))
    dir=$T/aar/$(printf %03d $n)-$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -n "$dir/classes.jar" -d "$2"; fi
    for jar in "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unzip -q -n "$jar" -d "$2"; fi; done
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
      # framework-res.apk is API 29: drop what needs a newer one.
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' {} +
      aapt2 compile --dir "$dir/res" -o "$T/aapt2/$(basename "$dir").flata"
      flats=("-R" "$T/aapt2/$(basename "$dir").flata" "${flats[@]}")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      # androidx.cardview's R is the project's own src/main/java/androidx/cardview/R.java.
      if [ "$pkg" != androidx.cardview ]; then packages+=("$pkg"); fi
    fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack $T/aar-main.txt $T/classes
unpack $T/aar-test.txt $T/test-classes

# The ids that src/main/java/androidx/cardview/R.java holds stay as they are.
awk -v app=$APP '
  /public static final class/ { type = $5 }
  type != "styleable" && /public static final int/ {
    name = $5; value = $7; sub(/;/, "", value)
    if (type == "style") gsub(/_/, ".", name)
    printf "%s:%s/%s = 0x%08x\n", app, type, name, value
  }' src/main/java/androidx/cardview/R.java > $T/android/stable-ids.txt

aapt2 compile --dir src/main/res -o $T/aapt2/app.flata
aapt2 link -o $T/android/resources.apk -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/aapt2 --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --auto-add-overlay --stable-ids $T/android/stable-ids.txt --emit-ids $T/android/ids.txt \
  "${flats[@]}" -R $T/aapt2/app.flata
while read -r line; do
  grep -qxF "$line" $T/android/ids.txt || { echo "aapt2 did not keep the id $line" >&2; exit 1; }
done < $T/android/stable-ids.txt

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$ROOT/$T/android/resources.apk
android_custom_package=$APP
PROPS
