package css.device.common.util;

/**	*****************************************************************************************************************
 * 	Alarmable
 * 	The Object that an Alarm "calls back" once the alarm goes off.
 */
public interface Alarmable
{
	/**	*****************************************************************************************************************
	 * 	Called by the Alarm thread after its time has passed
	 * 	@param		the argument the Alarm was created with (may be null)
	 */
	public	void	alarmCall(Object arg);
}
