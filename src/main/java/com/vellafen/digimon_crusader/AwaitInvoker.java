/*
 * Runs a batch of tasks on a Handler's Looper thread and blocks the caller until all finish or a
 * summed timeout passes. invokeAndWait runs them inline when already on that Looper; otherwise it
 * posts this object, whose run() executes each task and counts the shared latch down once per
 * task, even when one throws. Each call overwrites the task and latch fields.
 */
package com.vellafen.digimon_crusader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AwaitInvoker implements Runnable {
	/* 双方向Signalを保持する */
	private  CountDownLatch latch;
	/* 引数として渡された実行したいタスク */
	private Runnable[] task;
	
	String LOG_TAG = "AwaitInvoker";

	/**
	 * 
	 * @param handler Looperによって管理されるメッセージループへの参照
	 * @param tasks 実行したいタスク
	 */
	public boolean invokeAndWait( Handler handler , baseRunnable ... tasks){
		boolean result = false;
		int totalTimeOut = 0;

		this.task = tasks ;
		// すでに目的のLooperのハンドラだった場合、
		// このtaskを直接実行する。
		if (Looper.myLooper() == handler.getLooper()){
			for (Runnable task : this.task) {
				task.run();
			}
			return true ;
		}
		
		// タスクごとの待ち時間(秒)を合計する
		for ( int i = 0 ; i < tasks.length ; i ++ ){
			// Example: one newListDialog task plus two others allow 60 + 3 + 3 = 66 seconds.
			if ( tasks[i].dbgMes.equals( "newListDialog" ) ){
				totalTimeOut += 60 ;
			}else{
				totalTimeOut += 3 ;
			}
		}

		// タスクが実行された or 指定時間内に消化しきれなかった場合の方法を設定する。
		this.latch = new CountDownLatch(tasks.length);
		// 別スレッドのメッセージループにタスクを登録する。
		handler.post(this);
		try {
			// False means the count did not reach zero in time; the posted run() is not withdrawn.
			result = latch.await(totalTimeOut, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			mvLogUtil.e( LOG_TAG , "signal error:" + e );
		}
		return result ;
	}
	
	/* runメソッド 登録したタスクを実行する。 */
	@Override
	public void run() {
		// this.taskの個数をカウントして、2つあるなら２つのタスクを勝手に処理してくれて
		// 終わった後に-1になる。
		for (Runnable task : this.task) {
			try {
				task.run();
			} finally {
					latch.countDown();
			}
		}
	}
	
	public AwaitInvoker(){
	}

}
