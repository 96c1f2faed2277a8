#!/bin/bash
# Resource step (exec-maven-plugin, generate-sources): unpack the AARs (classes into target/classes,
# res sanitized for aapt 1), compile all resources with aapt into target/android/resources.ap_,
# write R.java files (build/gen-r.py) and Robolectric's test_config.properties.
# Usage: build/aapt.sh BASEDIR TARGET_DIR
set -euo pipefail

# Packages of the app's own code: each gets an R class with every symbol.
APP_PACKAGES=com.weldeza.home,com.garrilix.common,com.garrilix.ddcdb,com.garrilix.walk,com.garrilix.answer,com.garrilix.ad.msdk,com.ralrolio.common_business,com.common.setting,com.common.withdraw
CUSTOM_PACKAGE=com.weldeza.home

BASE=$(cd "${1:-.}" && pwd)
mkdir -p "${2:-$BASE/target}"
T=$(cd "${2:-$BASE/target}" && pwd)
cd "$BASE"
FW=/usr/share/android-framework-res/framework-res.apk
A=$T/android
rm -rf "$A" "$T/generated-sources/r"
mkdir -p "$A/aars" "$A/empty-assets" "$A/r-full" "$T/classes" "$T/tmp" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# aapt logs these for the android-ext table; they are harmless (RECIPE gotcha A6).
quiet() {
    grep -v -e 'ResTable_typeSpec entry count inconsistent' -e 'Package not found for resource #0101' \
        -e 'is beyond type entryCount' -e 'is larger than entry count' >&2 || true
}

# unzip exits 11 (and says so) when the exclude pattern matches nothing (RECIPE gotcha M5).
unzip_ok() {
    local out rc=0
    out=$(unzip -qq -o "$@" 2>&1) || rc=$?
    grep -v 'excluded filename not matched' <<<"$out" >&2 || true
    [ $rc -eq 0 ] || [ $rc -eq 11 ]
}

# aapt's status is the pipeline's (pipefail), so a failing aapt stops the script.
# (a) framework resources newer than API 29, at their real ids, as a second "android" package
aapt package -f -x -M build/android-ext/AndroidManifest.xml -S build/android-ext/res -F "$A/android-ext.apk" 2>&1 | quiet

# (b) every AAR: classes into target/classes (keep META-INF/*.kotlin_module), res sanitized
RES_ARGS=() PKG_ARGS=()
for aar in "$T"/aar-files/*.aar; do
    [ -e "$aar" ] || continue
    d=$A/aars/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip_ok "$jar" -x 'META-INF/MANIFEST.MF' -d "$T/classes"; fi
    done
    if [ -d "$d/res" ]; then
        python3 build/sanitize-res.py "$d/res"
        RES_ARGS+=(-S "$d/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then PKG_ARGS+=("$pkg=$d/R.txt"); fi
done

if [ ! -f src/main/AndroidManifest.xml ]; then
    echo "aapt.sh: no src/main/AndroidManifest.xml, so no resources, R classes or test_config.properties" >&2
    exit 0
fi

# (c) one merge, app res first (first -S wins); the app res is sanitized on a copy (forward @id/ refs)
APP_RES=()
if [ -d src/main/res ]; then
    cp -r src/main/res "$A/app-res"
    python3 build/sanitize-res.py "$A/app-res"
    APP_RES=(-S "$A/app-res")
fi
ASSETS=$A/empty-assets
if [ -d src/main/assets ]; then ASSETS=src/main/assets; fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FW" -I "$A/android-ext.apk" \
    "${APP_RES[@]}" "${RES_ARGS[@]}" -A "$ASSETS" \
    -J "$A/r-full" --output-text-symbols "$A" -F "$A/resources.ap_" 2>&1 | quiet

# (d) R.java: full for the app packages, own symbols for each AAR package
python3 build/gen-r.py "$A/R.txt" "$T/generated-sources/r" "$APP_PACKAGES" "${PKG_ARGS[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$CUSTOM_PACKAGE
PROPS
