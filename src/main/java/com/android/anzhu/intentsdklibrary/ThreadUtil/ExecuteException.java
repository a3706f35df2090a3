/*
 * Checked exception that RunnableJob.run may throw; AdvancedThreadRunnable catches it and hands it
 * to doException with the failing item.
 */
package com.android.anzhu.intentsdklibrary.ThreadUtil;

/**
 * 
 * 执行作业异常
 *
 */
public class ExecuteException extends Exception{
	
	private static final long serialVersionUID = -783262020204730527L;

	public ExecuteException(){
		super();
	}
	
	public ExecuteException(String message){
		super(message);
	}
	
	public ExecuteException(String message, Throwable cause){
		super(message, cause);
	}
	
	public ExecuteException(Throwable cause){
		super(cause);
	}
}
