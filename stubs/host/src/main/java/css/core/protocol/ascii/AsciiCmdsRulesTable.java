/*
 * CSS host stand-in (not the CSS application's code): the host's ASCII command table for the serial
 * service port, one row per protocol key: {Integer key, String command, String reply}. In the command
 * "{i}" stands for the request's value i; the reply is a regular expression whose groups give, in
 * order, the request's fields not used in the command. A device answers "ERR <reason>" to a command
 * it refuses. Screen makers implement this interface; it declares nothing else.
 */
package css.core.protocol.ascii;

public interface AsciiCmdsRulesTable
{
    Object[][] ASCII_CMDS_RULES = {
        {Integer.valueOf(21000), "PORT OPEN", "OK PORT OPEN"},
        {Integer.valueOf(21001), "PORT CLOSE", "OK PORT CLOSED"},
        {Integer.valueOf(22000), "REFOSC GET", "REFOSC (-?\\d+)"},
        {Integer.valueOf(22001), "REFOSC SET {0}", "OK"},
        {Integer.valueOf(22002), "REFOSC SAVE", "OK"},
        {Integer.valueOf(22003), "REFOSC ABORT", "OK"},
        {Integer.valueOf(22300), "BATEQ OFF", "OK"},
        {Integer.valueOf(22301), "BATEQ ON", "OK"},
        {Integer.valueOf(22302), "BATEQ STATUS", "BATEQ (ON|OFF)"},
        {Integer.valueOf(22303), "BATTYPE GET", "BATTYPE (\\d+)"},
    };
}
