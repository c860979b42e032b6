#!/usr/bin/env bash
# android-prep.sh BASEDIR BUILDDIR -- run by exec-maven-plugin in generate-sources, after
# dependency:copy-dependencies has put every AAR (compile and test scope) into BUILDDIR/aars.
#  1. unpacks each AAR's classes.jar (and libs/*.jar) into BUILDDIR/classes, where javac and
#     surefire find them with no further class path configuration;
#  2. compiles the app's res and each AAR's res with aapt2 and links them (AARs as overlays,
#     the app's res last so it wins) against Debian's framework-res.apk into BUILDDIR/app.ap_,
#     writing R.java for the app package and for each AAR package whose classes use their R
#     class (--extra-packages) into BUILDDIR/generated-sources/r;
#  3. writes com/android/tools/test_config.properties, which Robolectric reads to find the
#     resource apk and the manifest.
set -euo pipefail
base=$1
out=$2
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt2 >/dev/null && [ -f "$framework" ] ||
  { echo "need aapt2 and $framework: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$out/aar" "$out/aapt2" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/aapt2" "$out/classes" "$out/generated-sources/r" \
  "$out/test-classes/com/android/tools"
overlays=()
pkgs=()
for aar in "$out"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$out/aapt2/$name.zip"
    overlays+=(-R "$out/aapt2/$name.zip")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # an R class is needed only for a library whose own classes refer to it
  if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -a "${pkg//.//}/R\\$" >/dev/null; then
    pkgs+=("$pkg")
  fi
done
rm -f "$out/classes/META-INF/MANIFEST.MF"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt2 compile --dir "$base/src/main/res" -o "$out/aapt2/app.zip"
aapt2 link -o "$out/app.ap_" -I "$framework" \
  --manifest "$base/src/main/AndroidManifest.xml" \
  --java "$out/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  --auto-add-overlay "${overlays[@]}" -R "$out/aapt2/app.zip"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/app.ap_
PROPS
