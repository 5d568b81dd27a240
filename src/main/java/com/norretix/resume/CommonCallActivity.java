/*
 * Shows one person's details taken from the launching intent, with buttons to call, text, send a
 * message or cancel. Which buttons and labels appear depends on the sign-in flag, the problem flag
 * and whether a phone number is present. Each click listener receives this activity.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CommonCallActivity extends BaseActivity {
    TextView userInfoView, signDateView;
    Button phoneButton, smsButton, cancelButton, sendMsgButton;
    String userName = new String("");
    String phone = new String("");
    String signDate = new String("");
    String isSign = new String("");
    int isProblem = 0;
    String userId = new String("");

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_call);

        // Every string extra here must be present, since toString is called on each value; the
        // phone is trimmed, so a blank number counts as empty.
        userName = getIntent().getStringExtra("userName").toString();
        phone = getIntent().getStringExtra("phone").toString().trim();
        isSign = getIntent().getStringExtra("isSign").toString();
        signDate = getIntent().getStringExtra("signDate").toString();
        userId = getIntent().getStringExtra("userID").toString();
        // Defaults to 0 when absent; only the value 1 hides the send-message button.
        isProblem = getIntent().getIntExtra("IsProblem",0);

        phoneButton = (Button) findViewById(R.id.btnCommonCallPhone);
        smsButton = (Button) findViewById(R.id.btnCommonCallSendSMS);
        cancelButton = (Button) findViewById(R.id.btnCommonCallCancel);
        sendMsgButton = (Button) findViewById(R.id.btnCommonCallSendMsg);
        userInfoView = (TextView) findViewById(R.id.tvCommonCallUserInfo);
        signDateView = (TextView) findViewById(R.id.tvCommonCallSignDate);

        // Only the exact string "1" shows the sign-in time; any other value hides that row.
        if(isSign.equals("1"))
        {
            signDateView.setText("签到时间："+signDate);
        }
        else
        {
            signDateView.setVisibility(View.GONE);
        }

        if(isProblem==1){
            sendMsgButton.setVisibility(View.GONE);
        }
        //无号码时隐藏拨号和短信按钮
        if (phone.equals("")) {
            phoneButton.setVisibility(View.GONE);
            smsButton.setVisibility(View.GONE);
            userInfoView.setText(userName);
        }
        else
        {
            // With a number, the header shows the name followed by the number in parentheses.
            userInfoView.setText(userName+"("+phone+")");
        }

        phoneButton.setOnClickListener(new PhoneClickListener(this));
        smsButton.setOnClickListener(new SmsClickListener(this));
        cancelButton.setOnClickListener(new CallCancelClickListener(this));
        sendMsgButton.setOnClickListener(new SendMsgClickListener(this));

    }
}
