#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that Maven resolved but cannot put on a
# class path, and makes R (the app's and each library's) with Debian's aapt. Needs aapt, android-framework-res, unzip.
set -euo pipefail
T=target
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aars/ids/values"

# unpack LIST DEST: each AAR of the class path file LIST into its own folder, its classes into DEST
unpack() {
  local i=0 aar dir
  for aar in $(tr ':' '\n' < "$1" | grep '\.aar$' || true); do
    i=$((i + 1)); dir="$T/aars/$(basename "$1" .txt)-$i"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
    echo "$dir"
  done
  rm -rf "$2/module-info.class" "$2/META-INF/versions" "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA
}

main_dirs=$(unpack "$T/aars-main.txt" "$T/classes")
unpack "$T/aars-test.txt" "$T/test-classes" > /dev/null

res_args=(-S src/main/res)
packages=()
for dir in $main_dirs; do
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [ -d "$dir/res" ] || continue
  # aapt v1 rejects three aapt2-era forms: <id name=.../>, format= on android: attributes in styleables, and
  # @id/x used above its @+id/x (every @+id is declared in one generated values file instead).
  find "$dir/res" -name '*.xml' -print0 | xargs -0 sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$dir/res" >> "$T/aars/ids.txt" || true
  res_args+=(-S "$dir/res")
done
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  sort -u "$T/aars/ids.txt" | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > "$T/aars/ids/values/ids.xml"
res_args+=(-S "$T/aars/ids")

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" -A src/main/assets \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=maa.spectrum_photo_editor
PROPS
