package css.device.common.screens;

/**
  *This class initialized the necessary parameters of the GenericScreenMaker.
  *
  */
public abstract class ChannelNumberScreenMaker extends GenericScreenMaker
{
      /**
       * Class file
       */
      private static final String FILE="ChannelNumberScreenMaker";
      /**
       * Creates a new ChannelNumberScreenMaker object when this class is instantiated.
       */
      public ChannelNumberScreenMaker()
      {
            super.m_screenName = "Channel Number";
            super.m_screenSize_X = 300;
            super.m_screenSize_Y = 175;
            // Frame size is 300 by 175 pixels. m_handle refers to the concrete subclass instance,
            // since this class is abstract.
            super.m_handle = this;
      }
 }
