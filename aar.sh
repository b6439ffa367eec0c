#!/bin/sh
# Unpacks the AAR dependencies copied to target/aar: classes go on the class path, resources to aapt,
# which writes the R classes and target/resources.ap_ (with the assets) for Robolectric.
set -e
cd target
res="-S ../src/main/res"; pkgs=""
for a in aar/*.aar; do
  n=$(basename "$a" .aar); d=aar/$n; rm -rf "$d"; mkdir -p "$d"; unzip -qo -d "$d" "$a"
  case $n in monitor-*|espresso-*) out=test-classes;; *) out=classes;; esac
  mkdir -p $out; [ -f "$d/classes.jar" ] && unzip -qo -d $out "$d/classes.jar"
  [ -d "$d/res" ] && res="$res -S $d/res"
  [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml $res \
  -A "${CL_ASSETS:-../example/assets}" --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
