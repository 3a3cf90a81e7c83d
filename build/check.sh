#!/bin/bash
# The every-file check: compiles every file of src/main/java and stubs/java (whatever the compile set
# in pom.xml leaves out) without failing, and prints the number of compile errors per file.
# Usage: build/check.sh [grep pattern for the files to show]   (cwd = project basedir)
# The full compiler output is in target/check.log.
set -uo pipefail
mkdir -p target
mvn -B -Pcheck compile > target/check.log 2>&1
# count the errors of the real compile (default-compile), not those of the ButterKnife pass before it
sed -n '/(default-compile)/,$p' target/check.log > target/check-compile.log
grep -E '^\[(ERROR|WARNING)\] /.*\.java:\[[0-9]+,[0-9]+\] error:' target/check-compile.log \
  | sed -E 's#^\[[A-Z]+\] ##; s#:\[[0-9]+,[0-9]+\] error:.*##; s#^'"$PWD"'/##' \
  | sort | uniq -c | sort -rn | grep -E "${1:-.}" || true
echo "files with errors: $(grep -E '^\[(ERROR|WARNING)\] /.*\.java:\[[0-9]+,[0-9]+\] error:' target/check-compile.log | sed -E 's#:\[.*##' | sort -u | wc -l)"
