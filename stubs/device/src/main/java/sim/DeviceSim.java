/*
 * Site controller stand-in (simulated device, not a real site controller's code).
 * Simulates a site controller of type isc, scsummit or hpdsc on 127.0.0.1 only; the ports come from
 * the same system properties the CSS host stand-in reads (css.snmp.port, css.snmp.trapport,
 * css.ftp.port, css.serial.port; command manager UDP 1054).
 *   java -cp <device jar + lib> sim.DeviceSim isc|scsummit|hpdsc
 */
package sim;

public final class DeviceSim
{
    public static final String HOST = "127.0.0.1";

    private static String c_type = "isc";

    private DeviceSim()
    {
    }

    /** "isc", "scsummit" or "hpdsc". */
    public static String type()
    {
        return c_type;
    }

    public static int port(String property, int defaultPort)
    {
        return Integer.getInteger(property, defaultPort).intValue();
    }

    /** Starts every part of the simulated device of that type (tests call this in-process). */
    public static synchronized void start(String type) throws Exception
    {
        stop();
        c_type = type;
        SerialPort.start(type);
        DeviceObjects.load(type);
        StatusTables.load(type);
        if (type.equals("isc")) IscConfig.start();
        LogAgent.start(type);
        FtpServer.start(LogAgent.folder());
        SnmpAgent.start();
        CmdPort.start();
    }

    /** Stops every part and forgets the device's objects. */
    public static synchronized void stop()
    {
        SnmpAgent.stop();
        CmdPort.stop();
        SerialPort.stop();
        FtpServer.stop();
        LogAgent.stop();
        Mib.clear();
    }

    public static void main(String[] args) throws Exception
    {
        if (args.length != 1 || !args[0].matches("isc|scsummit|hpdsc"))
        {
            System.err.println("usage: sim.DeviceSim isc|scsummit|hpdsc");
            System.exit(2);
        }
        start(args[0]);
        System.out.println("Simulated " + args[0] + " site controller on " + HOST);
        Thread.currentThread().join();   // run until killed
    }
}
