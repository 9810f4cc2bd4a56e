package css.device.common.protocol.cmdmgr;

// The CmdMgrConstants interface is shared by the classes of the command manager.
// It declares no names of its own: the keys and sessions they use come
// from DeviceConstants, which most of them implement as well.
public interface CmdMgrConstants
{
}
