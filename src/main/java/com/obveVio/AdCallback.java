package com.obveVio;

//
// *** 该类只作为广告回调函数的转接，接入层代码
// 调用广告框架接口，实现用户接口回调
//
public interface AdCallback
{
	// 回调接口：操作成功
	public void onComplete();
}
