-- Chat server for tests and runs (not shipped with the app): Debian's prosody, started by
-- XmppServer (stubs/server/kotlin/ru/jaltatec/stubserver/ChatRoutes.kt), which fills in @DATA@,
-- @PORT@ and the domains, and writes the accounts of stubs/server/data/chat.json into @DATA@.
-- Localhost only, plain authentication without TLS; group chats are rooms of the MUC component.
run_as_root = true
data_path = "@DATA@"
certificates = "@DATA@"
pidfile = "@DATA@/prosody.pid"
interfaces = { "127.0.0.1" }
c2s_ports = { @PORT@ }
modules_enabled = { "roster", "saslauth", "disco", "offline", "ping" }
modules_disabled = { "s2s" }
authentication = "internal_plain"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
log = { error = "*stderr" }

VirtualHost "@DOMAIN@"

Component "@CONFERENCE@" "muc"
  muc_room_locking = false
