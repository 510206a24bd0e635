/*
 * Shows four selection fields (product group, market segment, brand, model) that each open
 * ApplicationSearchActivity, and writes the chosen label back into the field that was tapped. The
 * fields must be filled in order: a tap is refused with a toast until the field before it holds
 * non-blank text. Each tap sends its own segment value and a request code from 1 to 4.
 * onActivityResult uses that request code to pick the field for the returned "Label" extra, but
 * only in application mode.
 */
package com.calrilix.android.register.documentation.manualdocumentation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrilix.android.register.R;
import com.calrilix.android.register.documentation.applicationdocumentation.ApplicationSearchActivity;

/**
 * The application manual documentation fragment.
 */
public class ApplicationManualDocFragment extends Fragment {

  private static final String TAG = "ApplicationManualDoc";

  /**
   * Filled by ButterKnife.bind in onCreateView; these view fields are null before that call.
   */
  @BindView(R.id.recyclerview_applications)
  RecyclerView mApplicationsRecyclerView;

  @BindView(R.id.application_productgroup)
  TextView mTextViewProductGroup;
  @BindView(R.id.market_segment)
  TextView mTextViewMarketSegment;
  @BindView(R.id.brand_car)
  TextView mTextViewBrandCar;
  @BindView(R.id.model_car)
  TextView mTextViewModelCar;

  /**
   * Hidden as soon as the view is created.
   */
  @BindView(R.id.progress)
  ProgressBar mProgress;

  /**
   * It tells if it is application or if manual documentation.
   */
  private boolean isApplication;

  /**
   * Stores the mode in the fragment arguments rather than a constructor field, because arguments
   * are kept when the framework recreates the fragment.
   */
  public static ApplicationManualDocFragment newInstance(boolean isApplication) {
    ApplicationManualDocFragment fragment = new ApplicationManualDocFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("is_application", isApplication);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Falls back to true (application mode) when the key is absent.
    isApplication = getArguments().getBoolean("is_application",
      true);
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_application_manual_doc, container, false);
    // Must run before applicationSelectionViews, which sets listeners on the bound TextViews.
    ButterKnife.bind(this, view);
    mProgress.setVisibility(View.GONE);
    applicationSelectionViews();
    return view;
  }


  private void applicationSelectionViews() {
    // Product group is the first step and has no precondition.
    mTextViewProductGroup.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //Select the Product group
        Intent applicationIntent = new Intent(getActivity(), ApplicationSearchActivity.class);
        applicationIntent.putExtra("application search segment", 11);
        // Request code 1 routes the result to the product group field in onActivityResult.
        startActivityForResult(applicationIntent, 1);
      }
    });

    mTextViewMarketSegment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // trim() makes whitespace-only text count as not chosen, so a field holding only spaces
        // still blocks the market segment step.
        if (mTextViewProductGroup.getText().toString().trim().isEmpty()) {
          Toast.makeText(getActivity(),getString(R.string.choose_productgroup),
                  Toast.LENGTH_LONG).show();
        } else {
          //Select the Market segment
          Intent applicationIntent = new Intent(getActivity(), ApplicationSearchActivity.class);
          applicationIntent.putExtra("application search segment",
                  22);
          startActivityForResult(applicationIntent, 2);
        }
      }
    });

    mTextViewBrandCar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The same gate one step later: the brand needs a market segment first.
        if (mTextViewMarketSegment.getText().toString().trim().isEmpty()) {
          Toast.makeText(getActivity(),getString(R.string.choose_market_segment),
                  Toast.LENGTH_LONG).show();
        } else {
          //Select the Brand
          Intent applicationIntent = new Intent(getActivity(), ApplicationSearchActivity.class);
          applicationIntent.putExtra("application search segment",
                  33);
          startActivityForResult(applicationIntent, 3);
        }
      }
    });

    mTextViewModelCar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The model needs a brand first, which closes the four-step chain.
        if (mTextViewBrandCar.getText().toString().trim().isEmpty()) {
          Toast.makeText(getActivity(),getString(R.string.choose_brand),
                  Toast.LENGTH_LONG).show();
        } else {
          //Select the Model
          Intent applicationIntent = new Intent(getActivity(), ApplicationSearchActivity.class);
          applicationIntent.putExtra("application search segment",
                  44);
          startActivityForResult(applicationIntent, 4);
        }
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // In manual-documentation mode results are dropped and the fields keep their current text.
    if (isApplication) {
      // A null intent is skipped, for example when the search screen finishes without returning
      // data. Only the request code is checked to choose the field.
      if (null != intent) {
        Log.d(TAG, "onActivityResult: " + intent.toString());
        // Example: tapping brand sends request 3, so the returned Label goes into the brand field,
        // and the next tap on model then passes its gate. Unknown codes fall to default and change
        // nothing.
        switch (requestCode) {
          case 1:
            mTextViewProductGroup.setText(intent.getStringExtra("Label"));
            break;
          case 2:
            mTextViewMarketSegment.setText(intent.getStringExtra("Label"));
            break;
          case 3:
            mTextViewBrandCar.setText(intent.getStringExtra("Label"));
            break;
          case 4:
            mTextViewModelCar.setText(intent.getStringExtra("Label"));
            break;
          default:
            break;
        }
      }
    }
  }

}
