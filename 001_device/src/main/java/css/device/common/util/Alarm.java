package css.device.common.util;

/**
 * One-shot timer thread. run() sleeps for time milliseconds, then calls target.alarmCall(arg)
 * once. An interrupt during the sleep skips the callback.
 */
public class Alarm extends Thread
{
	protected	int			time;
	protected	Alarmable	target;
	protected	Object		arg;
	
	
	/**	*****************************************************************************************************************
	 * 	Constructor Method
	 * 	@param		number of milliseconds before alarm goes off
	 * 	@param		Alarmable class referencing the Object to "call back" once alarm goes off
	 */
	public	Alarm(int time, Alarmable target)
	{
		this(time, target, null);
	}
	
	/**	*****************************************************************************************************************
	 * 	Constructor Method
	 * 	@param		number of milliseconds before alarm goes off
	 * 	@param		Alarmable class referencing the Object to "call back" once alarm goes off	
	 * 	@param		the argument that needs to be sent to the calling method
	 */	
	public	Alarm(int time, Alarmable target, Object arg)
	{
		// The thread name carries the delay, e.g. "Alarm-5000".
		super("Alarm-"+time);
		this.time 		= time;
		this.target 	= target ;
		this.arg 		= arg;
	}
	
	public	void	run()
	{
		try
		{
			sleep(time);
			target.alarmCall(arg);
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
