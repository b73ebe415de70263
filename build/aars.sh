#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes (so the compile and
# test class paths see them), their resources go with the app's through Debian's aapt, which writes R.java
# for the app and each library package, and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/aars $t/generated-sources/r
res=()
pkgs=()
for aar in $t/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aars/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d $t/classes; fi
        done
    fi
    # aapt 1 rejects the aapt2-only <id> tags of these three; their view_tree ids are declared in the app's values
    case $name in
        savedstate-1.1.0|lifecycle-runtime-2.3.1|lifecycle-viewmodel-2.3.1) ;;
        *) if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi ;;
    esac
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case $pkg in
        androidx.lifecycle.ktx|androidx.lifecycle.runtime|androidx.lifecycle.viewmodel.savedstate|androidx.savedstate.ktx) ;;
        *) pkgs+=("$pkg") ;;
    esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
