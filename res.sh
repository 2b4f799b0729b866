#!/bin/bash
# Builds R.java and target/resources.ap_ from src/main/res and the unpacked AARs' res with Debian's aapt.
set -e
T=target
rm -rf $T/aar-x $T/aar-res; mkdir -p $T/aar-x $T/aar-res $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for a in $T/aar/*.aar; do n=$(basename $a .aar); mkdir -p $T/aar-x/$n; unzip -q -o $a -d $T/aar-x/$n
  [ -f $T/aar-x/$n/classes.jar ] && unzip -q -o $T/aar-x/$n/classes.jar -d $T/classes -x 'META-INF/*'
  [ -d $T/aar-x/$n/res ] && cp -r $T/aar-x/$n/res $T/aar-res/$n; done
find $T/aar-res -maxdepth 2 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
python3 prep.py $T/aar-res
sed -i 's#<attr name="android:lStar"/>#<attr name="lStarCompat" format="float"/>#' $T/aar-res/*/values/values.xml
for f in $T/aar-res/*/values/values.xml; do sed -i 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#' $f; done
S="-S src/main/res"; for d in $T/aar-res/*; do S="$S -S $d"; done
PK=$(for d in $T/aar-x/*; do [ -f $d/AndroidManifest.xml ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml; done | sort -u | tr '\n' ':' | sed 's/:$//')
aapt package -f -m -M src/main/AndroidManifest.xml $S --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $PK
sed -i 's/ColorStateListItem_lStarCompat/ColorStateListItem_android_lStar/' $(find $T/generated-sources/r -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.selrarix.teacher.assistant
P
