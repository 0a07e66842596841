#!/usr/bin/env bash
# Build step run by Maven (generate-sources): lays out what javac/kotlinc and Robolectric need.
#  1. copies src/main/java to $OUT/src-included, less the files named in build/excluded.txt;
#  2. unpacks each AAR that the dependency plugin copied: its classes go into $OUT/aar-classes,
#     which starts each build's $OUT/classes (on the compile and test class paths; no class of an
#     earlier build stays), its res/ goes to aapt;
#  3. lays out the app's assets in $OUT/assets: src/main/assets and, zipped, each public package
#     of src/main/packages (<NAME>.zip holding the folder's tree: Diagnosis/<area>/<NAME>/...);
#  4. runs Debian's aapt over src/main/res and the AARs' res: R.java for the app's package and
#     every other package that imports an R, and $OUT/resources.ap_ for Robolectric;
#  5. writes com/android/tools/test_config.properties, which hands those to Robolectric.
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
OUT=${1:-$ROOT/target}
APP_PACKAGE=com.dorritro.diag.topscan
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
cd "$ROOT"

rm -rf "$OUT/src-included"
mkdir -p "$OUT/src-included" "$OUT/aar-classes" "$OUT/generated-sources/r" "$OUT/test-classes/com/android/tools"
cp -a src/main/java/. "$OUT/src-included/"
{ grep -v '^[[:space:]]*#' build/excluded.txt | sed 's/[[:space:]]*#.*$//; s/[[:space:]]*$//' | grep -v '^$' || true; } \
  | (cd "$OUT/src-included" && xargs -r rm -f --)

RES_ARGS=(-S src/main/res)
PACKAGES=()
for aar in "$OUT"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$OUT/aar-unpacked/$name"
  if [ ! -f "$dir/.unpacked-classes" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$OUT/aar-classes" -x 'META-INF/*.MF' 'META-INF/*.SF' 'META-INF/*.RSA' >/dev/null 2>&1 || true; fi
    done
    # aapt (Android 10) refuses a format on an android: attribute inside a styleable
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's/<attr format="[^"]*" name="android:([^"]*)"\/>/<attr name="android:\1"\/>/g' {} + 2>/dev/null || true
    # nor newer AARs' <id> tag and API 31's android:lStar
    find "$dir/res" -name "*.xml" -exec sed -i -E "s/<id name=\"([^\"]*)\" *\/>/<item type=\"id\" name=\"\1\"\/>/g; /android:lStar/d; s/ ?android:lStar=\"[^\"]*\"//g" {} + 2>/dev/null || true
    touch "$dir/.unpacked-classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# the project's own packages whose R is imported but not given as source
GIVEN_R=$(cd src/main/java && find . -name R.java | sed 's|^\./||;s|/R.java$||;s|/|.|g')
for p in $( (grep -rhoE '^import ([a-z0-9_]+\.)+R;?$' src/main/java stubs | sed -E 's/^import //;s/\.R;?$//'
             grep -rhoE '\b(com|org|io|net)(\.[a-z0-9_]+)+\.R\.[a-z]+\.' src/main/java stubs | sed -E 's/\.R\.[a-z]+\.$//'
             # a file that uses R without importing it needs its own package's R
             grep -rLE '^import .*\.R;?$' $(grep -rlE '(^|[^.[:alnum:]_])R\.(id|layout|string|drawable|mipmap|color|dimen|style|styleable|array|raw|xml|anim|attr)\.' src/main/java stubs) \
               | xargs -r sed -s -n -E '1,5s/^package ([a-z0-9_.]+);?.*$/\1/p') 2>/dev/null | sort -u); do
  [ "$p" = "$APP_PACKAGE" ] && continue
  echo "$GIVEN_R" | grep -qx "$p" && continue
  case " ${PACKAGES[*]} " in *" $p "*) ;; *) PACKAGES+=("$p");; esac
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
cp -a src/main/assets/. "$OUT/assets/"
for dir in src/main/packages/*/; do
  (cd "$dir" && jar --create --no-manifest --file "$OUT/assets/$(basename "$dir").zip" .)
done
rm -rf "$OUT/classes" "$OUT/kotlin-classes"
cp -a "$OUT/aar-classes" "$OUT/classes"
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" \
  -A "$OUT/assets" -I "$FRAMEWORK" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_" \
  --extra-packages "$EXTRA" --no-version-vectors
# a package whose R the first commit gives keeps it
for p in $GIVEN_R; do rm -f "$OUT/generated-sources/r/${p//.//}/R.java"; done

# the vehicle engine's stand-in (native libraries for java.library.path)
bash build/engine.sh "$OUT"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_resources=$ROOT/src/main/res
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
