#!/bin/bash -e
# Builds and tests the app. Maven puts no AAR on a class path, so this unpacks profile a's
# libraries, at the highest version asked for, into target and gives their resources to aapt.
cd "$(dirname "$0")"
rm -rf target; mkdir -p target/classes/META-INF/services target/aar target/r
mvn -q -Pa org.apache.maven.plugins:maven-dependency-plugin:3.8.1:collect -DoutputFile=target/deps.txt
# collection 1.4.0 holds what collection-ktx 1.2.0 had.
for d in $(grep -E ':(compile|runtime|test)$' target/deps.txt | grep -vE 'org.jetbrains.kotlin:|collection-ktx' |
  sort -t: -k1,2 -k4Vr | sort -sut: -k1,2); do
  IFS=: read g a t v s <<<$d
  f=~/.m2/repository/${g//.//}/$a/$v/$a-$v j=$f.jar t=jar
  grep -q '<packaging>aar' $f.pom && t=aar
  [ $s$t = testjar ] && continue
  [ -f $f.$t ] || mvn -q dependency:get -Dartifact=$g:$a:$v:$t -Dtransitive=false
  if [ $t = aar ]; then unzip -qo $f.aar -d target/aar/$a-$v; j=$PWD/target/aar/$a-$v/classes.jar; fi
  [ -f $j ] && (cd target/classes; unzip -qo $j -x 'META-INF/services/*' module-info.class
    for s in $(zipinfo -1 $j 'META-INF/services/?*'); do unzip -p $j $s >>$s; done) 2>/dev/null
done
# Debian's aapt knows neither <id> nor android:lStar.
sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' $(grep -rlE '<id name=|lStar' target/aar)
r=(target/aar/*/res)
aapt package -mf -M src/main/AndroidManifest.xml -S src/main/res ${r[@]/#/-S } --auto-add-overlay -J target/r \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' ${r[@]/%res/AndroidManifest.xml} | paste -sd:) \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
rm target/r/com/pelverix/app/R.java
javac -nowarn -d target/classes $(find target/r -name R.java)
mvn test -DSITE=http://127.0.0.1:1 "$@"
