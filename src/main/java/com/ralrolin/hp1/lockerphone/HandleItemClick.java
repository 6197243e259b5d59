/*
 * Callback that RecycleAdapter invokes with the tapped card's caller name.
 */
package com.ralrolin.hp1.lockerphone;

interface HandleItemClick{
 void handlesItemClicks(String username);
}
