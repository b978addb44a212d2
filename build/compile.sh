#!/usr/bin/env bash
# Developer helper: one Maven build at a time in this checkout (helpers share it).
# build/compile.sh            -> compile main + tests, log in target/compile.log
# build/compile.sh -Dtest=X   -> also run those tests
cd "$(dirname "$0")/.." || exit 1
mkdir -p target
exec 9>/tmp/photo-frame-build.lock
flock 9
if [ $# -eq 0 ]; then goal=test-compile; else goal="test"; fi
mvn -o -q -B $goal -Dsurefire.failIfNoSpecifiedTests=false "$@" > target/compile.log 2>&1
rc=$?
grep -E "^(e: |\[ERROR\]|ERROR:|.*error:)" target/compile.log | grep -v "^\[ERROR\] *$" | head -300
echo "build rc=$rc (full log: target/compile.log)"
exit $rc
