/*
 * Bean descriptor for SymplePlayer, inheriting everything from GamePlayerBeanInfo.
 */
package MelvaTor.Games.Symple;

import MelvaTor.Games.common.GamePlayerBeanInfo;

public class SymplePlayerBeanInfo extends GamePlayerBeanInfo
{
}
