/*
 * A single shared instance runs a repeating timer whose task, on its second run, hides the error
 * prompts on whichever of five screens currently exist and then cancels the timer. Call
 * createTimer, then startTim(period). The first run fires at once and the second after one period,
 * so with 3000 ms the errors are hidden about 3 s after the start.
 */
package cn.fenritor.android.flight.utils;

import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryWxActivity;
import cn.fenritor.android.member.activity.CompanyRegisterNewActivity;
import cn.fenritor.android.member.activity.FindPasswordB2GActivity;
import cn.fenritor.android.member.activity.VipRegisterNewActivity;

import java.util.Timer;
import java.util.TimerTask;

public class Dhc_timmer {

    private Timer timer;
    private MyTask myTask;
    /**
     * Number of task runs since the last startTim; shared between the task and startTim.
     */
    private int timesave=0;
    private Dhc_timmer() {


    }

    public static Dhc_timmer getInstance() {
        return GetMine.dhcTmier;
    }

    public static class GetMine {
        //   创建静态类的缺省对象
        static final Dhc_timmer dhcTmier = new Dhc_timmer();
    }
    public MyTask createTimer() {
        // A cancelled Timer cannot schedule again and a TimerTask can be scheduled only once, so
        // both are created anew here.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        myTask = new MyTask();
        return myTask;
    }

    public void startTim(long timesleep) {
        timesave=0;
        // With a delay of 0 the count reaches 1 immediately and 2 after timesleep ms. Calling this
        // a second time without createTimer makes Timer throw IllegalStateException.
        timer.schedule(myTask,0,timesleep);

    }

    public void stopTim() {
        timer.cancel();
    }



    public class MyTask extends TimerTask{
        MyTask() {
        }

        @Override
        public void run() {
            // Runs on the Timer's own background thread, not on the thread that started it.
            timesave++;
            // 第二次执行时隐藏各页面的错误提示并停止计时
            if (timesave==2){
                if(B2GEntryActivity.getB2Act()!=null) {
                    B2GEntryActivity.getB2Act().hidenErr();


                }
                if (B2GEntryWxActivity.getB2Act()!=null){
                    B2GEntryWxActivity.getB2Act().hidenErr();
                }
                if (VipRegisterNewActivity.getFbAct()!=null){
                    VipRegisterNewActivity.getFbAct().hidenErr();
                }
                if (FindPasswordB2GActivity.getFbAct()!=null){


                    FindPasswordB2GActivity.getFbAct().hidenErr();
                }
                if (CompanyRegisterNewActivity.getFbAct()!=null){

                    CompanyRegisterNewActivity.getFbAct().hidenErr();
                }
               // Cancelling from inside the task lets this run finish and prevents any further
               // runs.
               stopTim();
            }
        }
    }
}
