#!/usr/bin/env bash
# Builds, tests and starts the journal.
#   ./journal.sh test     builds everything and runs all the tests
set -euo pipefail
cd "$(dirname "$0")"

case "${1:-}" in
	test)
		mvn -B install
		;;
	*)
		echo "usage: $0 test" >&2
		exit 2
		;;
esac
