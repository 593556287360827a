package cn.fenritor.android.member.activity;

/**
 * The registration agreement (协议) of the company registration: the registration terms screen.
 */
public class XieYiActivity extends RegistrationPolicyActivity {
}
