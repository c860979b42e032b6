package com.telnedex.account.api;

/**
 * There are seven constants, and name() gives each one's text, so renaming any of them changes
 * what callers receive.
 */
public enum CustomType {
	//意向 续保 潜在 重点、其他
	Prospective,Ordinary,Renew,Potential,KeyAttention,NoAttention,Attention;
}
