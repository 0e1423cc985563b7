package user;

/**
 * What the login answer says of the user: the reward both sides get for an inviter.
 */
public final class UserInfo {
    public static String inviteReward;
}
