#!/bin/bash
# Unpacks the AARs that the dependency plugin copied, puts their classes beside the app's (the test-only
# ones beside the tests'), and makes R and the resource table with aapt (../shared/android-build.md).
set -e
t=target; mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=(); pkgs=(com.dorratra.esportslogomaker)
for aar in $t/aar/*.aar $t/test-aar/*.aar; do
  d=${aar%.aar}; rm -rf $d; mkdir -p $d; (cd $d && jar xf ../$(basename $aar))
  out=$t/classes; [[ $aar == $t/test-aar/* ]] && out=$t/test-classes
  [ -f $d/classes.jar ] && (cd $out && jar xf ../../$d/classes.jar)
  [ -d $d/res ] && sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' $d/res/values*/*.xml 2>/dev/null || true
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
# The native library "keys" (stubs/keys), which LogoApplication loads.
mkdir -p $t/native; : "${JAVA_HOME:=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -o $t/native/libkeys.so stubs/keys/keys.c
