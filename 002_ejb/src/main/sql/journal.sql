-- The journal's schema (PostgreSQL); ./journal.sh server creates the database from it.
create table account (
	id bigserial primary key,
	username varchar(50) not null unique,
	password varchar(255) not null
);

create table journal (
	id bigserial primary key,
	account_id bigint not null references account (id),
	name varchar(50) not null,
	isactive boolean not null,
	createdon timestamp not null
);

create table journalentry (
	id bigserial primary key,
	account_id bigint not null references account (id),
	journal_id bigint not null references journal (id) on delete cascade,
	createdon timestamp not null,
	day date not null,
	subject varchar(100) not null,
	entry text not null
);
