/*
 * Plain mutable holder for one role record the game submits; the shown code checks nothing.
 * dataType decides the op type the channel receives: XSDKTest expects types 2 to 5 to arrive as op
 * types 1 to 4, and types 1 and 6 with none. serverID is kept as an int, while XSDKTest expects
 * the channel to receive 7 as the string "7".
 */
package com.zallazo.sdk;

/**
 * Role data that the game submits through XSDK.submitGameData.
 */
public class UserExtraData {
    private int dataType;
    private String roleID;
    private String roleName;
    private int serverID;
    private String serverName;
    private String roleLevel;
    private String vip;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
