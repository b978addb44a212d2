#!/usr/bin/env bash
# Developer helper: one Maven build at a time in this checkout (helpers share it).
# build/compile.sh            -> compile main + tests
# build/compile.sh -Dtest=X   -> also run those tests
cd "$(dirname "$0")/.." || exit 1
mkdir -p /tmp/build-logs
log=$(mktemp /tmp/build-logs/build-XXXXXX.log)
exec 9>"/tmp/photo-frame-build-$(basename "$PWD").lock"
flock 9
if [ $# -eq 0 ]; then goal=test-compile; else goal="test"; fi
mvn -q -B $goal -Dsurefire.failIfNoSpecifiedTests=false "$@" > "$log" 2>&1
rc=$?
cp "$log" target/compile.log 2>/dev/null
grep -E "^(e: |\[ERROR\]|ERROR:|.*error:|Tests run:)" "$log" | grep -vE "^\[ERROR\] *$|Help 1|re-run Maven|full stack trace|refer to" | head -300
echo "build rc=$rc (full log: $log)"
exit $rc
