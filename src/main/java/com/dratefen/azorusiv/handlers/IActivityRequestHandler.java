/*
 * Platform callbacks for opening a general URL and a market URL.
 */
package com.dratefen.azorusiv.handlers;

public interface IActivityRequestHandler
{
	public void goToUrl(String url);
	public void goToMarketUrl(String marketUrl);
}
