#!/usr/bin/env bash
# Build step run by Maven in generate-sources (pom.xml, antrun):
# unpacks the AARs that maven-dependency-plugin copied into target/aar-files, puts their classes on the
# class paths (main AARs into target/classes, test-only ones into target/test-classes), then runs
# Debian's aapt over src/main/res and every AAR res folder to make R and target/resources.ap_.
set -euo pipefail
target=${1:-target}
mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # $1 aar file, $2 class output dir
    local name dir
    name=$(basename "$1" .aar)
    dir="$target/aars/$name"
    if [ ! -f "$dir/.done" ] || [ "$1" -nt "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$1" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2"; fi
        touch "$dir/.done"
    fi
}

for f in "$target"/aar-files/main/*.aar; do unpack "$f" "$target/classes"; done
for f in "$target"/aar-files/test/*.aar; do
    [ -f "$target/aar-files/main/$(basename "$f")" ] || unpack "$f" "$target/test-classes"
done

res_args=(-S src/main/res)
packages=()
for f in "$target"/aar-files/main/*.aar; do
    dir="$target/aars/$(basename "$f" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# app files that live in third-party packages read R from those packages
APP_R_PACKAGES=com.tencent.qcloud.tim.uikit:com.qiyukf.unicorn:com.aliyun.vodplayerview
extra=$(IFS=:; echo "${packages[*]}"):$APP_R_PACKAGES
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" \
    "${assets[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
