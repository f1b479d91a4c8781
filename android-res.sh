#!/usr/bin/env bash
# Android resource/AAR step, run by exec-maven-plugin in generate-sources:
#   bash android-res.sh <basedir> <build dir> <app package>
#  1. extracts every AAR that maven-dependency-plugin:build-classpath listed (target/aar-main.txt,
#     target/aar-all.txt): classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test-only
#     AARs -> target/test-classes
#  2. runs Debian's aapt over src/main/res + every AAR's res/ -> R.java for the app and for each AAR
#     package with an R.txt, and the binary resource apk target/app-resources.ap_ (with the assets)
#  3. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
set -euo pipefail
export LC_ALL=C
BASE=$1 OUT=$2 PKG=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "need aapt + framework-res.apk: apt-get install -y aapt android-framework-res" >&2; exit 1; }

unz() { mkdir -p "$2"; (cd "$2" && jar xf "$1"); }
AAR=$OUT/aar; rm -rf "$AAR"; mkdir -p "$AAR/main" "$AAR/test" "$OUT/classes" "$OUT/test-classes"
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
name() { echo "$(basename "$(dirname "$(dirname "$(dirname "$1")")")")-$(basename "$1" .aar)"; }
MAIN=$(read_list "$OUT/aar-main.txt")
for f in $MAIN; do unz "$f" "$AAR/main/$(name "$f")"; done
for f in $(read_list "$OUT/aar-all.txt"); do
  case " $(echo $MAIN) " in *" $f "*) ;; *) unz "$f" "$AAR/test/$(name "$f")";; esac
done
for d in "$AAR"/main/* "$AAR"/test/*; do
  case $d in */main/*) to=$OUT/classes;; *) to=$OUT/test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" "$to"; fi; done
done

# aapt v1 does not know aapt2's short form <id name="x"/>: rewrite it as <item type="id" name="x"/>
find "$AAR/main" -path '*/res/values*' -name '*.xml' -exec grep -l '<id ' {} + 2>/dev/null |
  xargs -r sed -i -E 's#<id ([^>]*)/>#<item type="id" \1/>#g'

RES=(-S "$BASE/src/main/res"); PKGS=()
for f in $MAIN; do
  d=$AAR/main/$(name "$f")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
GEN=$OUT/generated-sources/r; rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" "${RES[@]}" -A "$BASE/src/main/assets" ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" -F "$OUT/app-resources.ap_"

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/app-resources.ap_
android_custom_package=$PKG
PROPS
