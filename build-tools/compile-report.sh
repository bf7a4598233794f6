#!/usr/bin/env bash
# Compiles every file of src/main/java and stubs/java, whatever the pom's exclude list says,
# and prints the error count per folder (most first). Works in a folder of its own, so it can run
# beside a build. Usage:
#   build-tools/compile-report.sh            errors per folder
#   build-tools/compile-report.sh telmeno/dal   also each error line under that folder
# The whole javac log stays in $REPORT_DIR (default: a new folder under /tmp), printed at the end.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=${REPORT_DIR:-$(mktemp -d /tmp/compile-report.XXXXXX)}
mkdir -p "$OUT"
mvn -q -B dependency:build-classpath -Dmdep.outputFile="$OUT/cp.txt" -DincludeScope=compile >/dev/null
mvn -q -B dependency:build-classpath -Dmdep.outputFile="$OUT/aars.txt" -DincludeTypes=aar -DincludeScope=compile >/dev/null
: > "$OUT/none.txt"
java build-tools/AndroidResources.java repo="$HOME/.m2/repository" aars="$OUT/aars.txt" testAars="$OUT/none.txt" \
  work="$OUT/aar" classes="$OUT/aar-classes" testClasses="$OUT/aar-test-classes" aapt=aapt2 \
  manifest=src/main/AndroidManifest.xml res=src/main/res assets=src/main/assets \
  framework=/usr/share/android-framework-res/framework-res.apk \
  extraPackages=telmeno:com.telmeno.android:telmeno.launcher.app:com.telmeno.android.res \
  gen="$OUT/r" apk="$OUT/resources.ap_" testConfig="$OUT/test_config.properties" > "$OUT/aapt.log" 2>&1 \
  || { echo "aapt failed:"; tail -30 "$OUT/aapt.log"; exit 1; }
find src/main/java stubs/java "$OUT/r" -name '*.java' ! -path '*/com/pelleto/dato/R$string.java' \
  ! -path '*/com/flask/colorpicker/*' > "$OUT/sources.txt" 2>/dev/null || true
javac -d "$OUT/classes" -cp "$OUT/aar-classes:$(cat "$OUT/cp.txt")" -encoding UTF-8 -nowarn -proc:none \
  -Xmaxerrs 100000 @"$OUT/sources.txt" > "$OUT/javac.log" 2>&1 || true
{ grep -E '^[^ ].*\.java:[0-9]+: error:' "$OUT/javac.log" || true; } | sed -E 's#^(src/main/java/|stubs/java/)?##; s#/[^/]+\.java:.*##' \
  | sort | uniq -c | sort -rn
echo "total: $(grep -cE '\.java:[0-9]+: error:' "$OUT/javac.log" || true) errors in $( { grep -E '\.java:[0-9]+: error:' "$OUT/javac.log" || true; } | cut -d: -f1 | sort -u | wc -l) files"
if [ $# -gt 0 ]; then grep -E "^[^ ]*$1[^ ]*\.java:[0-9]+: error:" "$OUT/javac.log" || true; fi
echo "log: $OUT/javac.log"
