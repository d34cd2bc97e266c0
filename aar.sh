#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks each AAR that target/aar holds, puts its classes into
# target/classes, then lets aapt make R.java and the resources apk that Robolectric loads.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r target/aar-unpacked
res=()
for aar in target/aar/*.aar; do
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    fi
    # androidx.core's resources clash with support-compat's; only its classes are used.
    if [ -d "$dir/res" ] && [[ "$dir" != */androidx.core.* ]]; then
        res+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:com.shawnlin.numberpicker:com.jjoe64.graphview \
    -J target/generated-sources/r -F target/resources.ap_
