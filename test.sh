#!/bin/sh
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
for a in target/dependency/*.aar; do unzip -p $a classes.jar > target/a.jar; unzip -qod target/classes target/a.jar; done
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
mvn test
