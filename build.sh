#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that target/aar holds, packages the app's and the
# libraries' resources with Debian's aapt into target/resources.ap_ and writes the libraries' R classes.
# The app keeps its hand-kept R.java (res/values/public.xml pins its ids), so aapt's R for it is dropped.
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-x $T/aar-res $T/generated-sources/r
mkdir -p $T/aar-x $T/aar-res $T/generated-sources/r $T/classes $T/test-classes
RES_ARGS=() PACKAGES=()
for aar in $T/aar/*/*.aar; do
    name=$(basename "$aar" .aar)
    x=$T/aar-x/$name
    unzip -q -o "$aar" -d "$x"
    dest=$T/classes
    case $name in monitor-*) dest=$T/test-classes;; esac
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        r=$T/aar-res/$name
        cp -r "$x/res" "$r"
        rm -rf "$r/values-v31"
        # aapt v1 fixes: <id/> items, format= on android: attrs in styleables, forward @id references
        find "$r" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
        find "$r" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
        RES_ARGS+=(-S "$r")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    -I "$FRAMEWORK" -F $T/resources.ap_ -J $T/generated-sources/r
rm -f $T/generated-sources/r/gov/welsarix/cbp/pspd/gem/R.java
