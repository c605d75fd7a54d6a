/*
 * Checks the role info that SubmitRoleInfo hands to the platform, read from the stub proxy's last
 * copy. It covers where the server name and id come from on each channel, which callback each
 * phase reports, and the "douyu" reward at phase 3.
 */
package com.beldelin.spark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldelin.platform.android.Beldelin;

import org.junit.Test;

public class RoleTest extends BridgeTestSupport {

    /**
     * Phase "2" enters the game with role "r7", named "Aria", at grade "9".
     */
    private static void enterGame() {
        SparkSDK.SubmitRoleInfo("2", "r7", "Aria", "9", "50", "Knights", "1");
    }

    @Test
    public void serverNameComesFromTheGameOrTheList() {
        // An id alone takes its name from the server list, so "71" gives "Frost". A name passed to
        // InitServer is stored under both "serverName" and "ServerName".
        Beldelin.addServer("71", "Frost");
        SparkSDK.GetServerList();
        assertTrue(lastCallback(), lastCallback().contains("{\"regionId\":\"71\",\"serverName\":\"Frost\"}"));
        SparkSDK.InitServer("71");
        assertEquals("OnInitServer (serverId:71)", lastCallback());
        enterGame();
        assertEquals("Frost", roleInfo().getString("ServerName"));
        SparkSDK.InitServer("12", "Dragon");
        enterGame();
        assertEquals("Dragon", roleInfo().getString("serverName"));
        assertEquals("Dragon", roleInfo().getString("ServerName"));
        assertEquals("12", roleInfo().getString("serverId"));
    }

    @Test
    public void channelsShapeTheServerId() {
        // On "pps" the id gets a prefix, so "12" becomes "ppsmobile_s12".
        setMetaData("Beldelin.channel", "pps");
        SparkSDK.InitServer("12", "");
        enterGame();
        assertEquals("ppsmobile_s12", roleInfo().getString("serverId"));
        setMetaData("Beldelin.channel", "qitian");
        SparkSDK.InitServer("13", "");
        // On "qitian" a numeric id is stored as an int. A non-numeric id goes to zoneId and leaves
        // the earlier serverId 13 in place.
        SparkSDK.InitServer("x", "");
        enterGame();
        assertEquals(13, roleInfo().getInt("serverId"));
        assertEquals("x", roleInfo().getString("zoneId"));
        setMetaData("Beldelin.channel", "bili");
        setMetaData("Beldelin.bili.serverId", "b5");
        enterGame();
        assertEquals("b5", roleInfo().getString("serverId"));
    }

    @Test
    public void phasesReportCreateAndEnter() {
        SparkSDK.SubmitRoleInfo("1", "r7", "Aria", "1", "0", "Knights", "0");
        assertEquals("OnCreateRole", lastCallback());
        assertTrue(roleInfo().getBoolean("roleIsNewCreate"));
        assertEquals("r7", roleInfo().getString("roleid"));
        assertEquals("Aria", roleInfo().getString("nickname"));
        assertEquals("1", roleInfo().getString("roleGrade"));
        enterGame();
        assertEquals("OnEnterGame", lastCallback());
        assertFalse(roleInfo().getBoolean("roleIsNewCreate"));
    }

    @Test
    public void douyuPhaseThreeSendsARewardInstead() {
        setMetaData("Beldelin.channel", "douyu");
        // The reward's uid is the part of the name before "_", here 1024. The role info still
        // shows the phase-2 state, so phase 3 is not expected to submit role info.
        SparkSDK.Register("1024_ab@douyu", "pw");
        enterGame();
        SparkSDK.SubmitRoleInfo("3", "r7", "Aria", "10", "50", "Knights", "1");
        assertEquals("doReward (uid:1024, roleName:Aria, roleLevel:10)", lastLog("DouyuPlatform"));
        assertEquals("2", roleInfo().getString("roleState"));
    }
}
