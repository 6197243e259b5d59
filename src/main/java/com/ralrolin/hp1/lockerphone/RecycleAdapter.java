/*
 * Shows call records as cards in a RecyclerView, one per list element. When click handling is on,
 * tapping a card copies its name and number into static fields of MailSentLoader, FragmentChooser
 * and this class. It then tints the card and passes the name to the HandleItemClick callback.
 */
package com.ralrolin.hp1.lockerphone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.RecycleViewHolder> {
    /**
     * Raw list: every element must be a MissedCallsFragment.Userobjects, or onBindViewHolder
     * throws ClassCastException.
     */
    ArrayList list;
    Context context;
    HandleItemClick handleItemClick;
    /**
     * Holds the caller name of the most recently tapped card, written by the click listener.
     */
    public static String user;
    /**
     * Fixed per adapter, so every holder gets the same treatment when rebound, and when false the
     * cards are display-only.
     */
    boolean handleClicks=false;

    public RecycleAdapter(Context context, ArrayList list,HandleItemClick handleItemClick,boolean handleClicks) {
        this.list = list;
        this.context = context;
        this.handleItemClick=handleItemClick;
        this.handleClicks=handleClicks;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so layout params on card_layout's root are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_layout,null);
        RecycleViewHolder viewHolder=new RecycleViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecycleViewHolder recycleViewHolder, int i) {
        MissedCallsFragment.Userobjects userObject = (MissedCallsFragment.Userobjects) list.get(i);
        recycleViewHolder.caller_name.setText(userObject.getUsername());
        recycleViewHolder.caller_number.setText(userObject.getUsernumber());
        recycleViewHolder.called_date.setText(userObject.getCalleddate());
        recycleViewHolder.called_time.setText(userObject.getCalledtime());
       if(handleClicks) {
            recycleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Name and number are read back from the tapped card's text views, which is
                    // what the card shows, rather than from the list element.
                    TextView username = (TextView) v.findViewById(R.id.cardname_view);
                    TextView number = (TextView) v.findViewById(R.id.cardnumber_view);
                    user = username.getText().toString();
                    MailSentLoader.user1 = user;
                    FragmentChooser.userSelected=user;
                    MailSentLoader.number1 = number.getText().toString();
                    FragmentChooser.selectedNumber=MailSentLoader.number1;
                    // Tints the tapped card with the current primary colour resource id.
                    v.setBackgroundResource(MainActivity.colorPrimary);

                    // The shared fields are set before the callback so the handler can read the
                    // selection from MailSentLoader and FragmentChooser.
                    handleItemClick.handlesItemClicks(user);
                }
            });
        }

    }

    /**
     * Looks up the four text views once per holder so binding only sets text.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder{
        TextView caller_name, caller_number, called_date, called_time;
        public RecycleViewHolder(View itemView) {
            super(itemView);
            caller_name = (TextView) itemView.findViewById(R.id.cardname_view);
            caller_number = (TextView) itemView.findViewById(R.id.cardnumber_view);
            called_date = (TextView) itemView.findViewById(R.id.carddate_view);
            called_time = (TextView) itemView.findViewById(R.id.cardtime_view);
        }
    }
}
