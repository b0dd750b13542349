#!/usr/bin/env bash
# Builds, tests and starts the journal.
#   ./journal.sh server   builds, creates the database when it is missing, starts WildFly with the services
#   ./journal.sh stop     stops WildFly
#   ./journal.sh client   starts the Swing client (built by server or test) against the running server
#   ./journal.sh test     builds everything and runs all the tests, with WildFly started for them
#                         (and Xvfb for the client's windows when there is no DISPLAY)
# Settings (environment): JOURNAL_DB_HOST (127.0.0.1), JOURNAL_DB_NAME (journal), JOURNAL_DB_USER (postgres)
set -euo pipefail
cd "$(dirname "$0")"

DB_HOST=${JOURNAL_DB_HOST:-127.0.0.1}
DB_NAME=${JOURNAL_DB_NAME:-journal}
DB_USER=${JOURNAL_DB_USER:-postgres}
WILDFLY=003_jws/target/wildfly-26.1.3.Final
DEPLOYMENTS=$WILDFLY/standalone/deployments

build() {
	mvn -B -q install -DskipTests -Djournal.db.host="$DB_HOST" -Djournal.db.name="$DB_NAME" -Djournal.db.user="$DB_USER"
}

database() {
	if [ -z "$(psql -h "$DB_HOST" -U "$DB_USER" -d postgres -tAc "select 1 from pg_database where datname = '$DB_NAME'")" ]; then
		createdb -h "$DB_HOST" -U "$DB_USER" "$DB_NAME"
		psql -q -h "$DB_HOST" -U "$DB_USER" -d "$DB_NAME" -v ON_ERROR_STOP=1 -f 002_ejb/src/main/sql/journal.sql
	fi
}

server() {
	build
	database
	rm -f "$DEPLOYMENTS"/journal.war.*
	cp 003_jws/target/journal.war "$DEPLOYMENTS"/
	nohup "$WILDFLY"/bin/standalone.sh -b 127.0.0.1 > "$WILDFLY"/console.log 2>&1 &
	echo $! > "$WILDFLY"/server.pid
	for _ in $(seq 180); do
		[ -e "$DEPLOYMENTS"/journal.war.deployed ] && { echo "WildFly started: http://127.0.0.1:8080/journal/"; return; }
		[ -e "$DEPLOYMENTS"/journal.war.failed ] && break
		sleep 1
	done
	cat "$DEPLOYMENTS"/journal.war.failed 2>/dev/null || tail -50 "$WILDFLY"/console.log
	stop
	return 1
}

stop() {
	[ -e "$WILDFLY"/server.pid ] || return 0
	"$WILDFLY"/bin/jboss-cli.sh --connect --controller=127.0.0.1:9990 command=:shutdown > /dev/null 2>&1 || kill "$(cat "$WILDFLY"/server.pid)" 2>/dev/null || true
	rm -f "$WILDFLY"/server.pid
}

case "${1:-}" in
	server) server ;;
	stop) stop ;;
	client)
		exec java ${JAVA_OPTS:-} -jar 001_journal/target/journal-client-1.0-SNAPSHOT.jar
		;;
	test)
		server
		trap stop EXIT
		if [ -z "${DISPLAY:-}" ]; then
			xvfb-run -a -s "-screen 0 1280x800x24" mvn -B install
		else
			mvn -B install
		fi
		;;
	*)
		echo "usage: $0 server|stop|client|test" >&2
		exit 2
		;;
esac
