package MelvaTor.Games.common;

import java.beans.SimpleBeanInfo;

/**
 * Bean information of a game player; the Introspector fills in what it leaves out.
 */
public class GamePlayerBeanInfo extends SimpleBeanInfo
{
}
