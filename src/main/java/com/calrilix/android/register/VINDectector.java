/*
 * Tests reading a vehicle identification number from a bundled drawable, comparing on-device text
 * recognition with a remote OCR request. Pressing the detect button runs a Sobel edge filter over
 * the image through GPUImage. detectText then reads the filtered bitmap, joins the text of every
 * recognized block and shows the cleaned result. The bounding box of the last block crops the
 * filtered bitmap, and that crop is shown and sent as a Base64 JPEG in a TEXT_DETECTION request.
 * The first annotation of that response is cleaned and shown in a second text view.
 */
package com.calrilix.android.register;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Base64;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.calrilix.android.register.model.ocr.Feature;
import com.calrilix.android.register.model.ocr.Image;
import com.calrilix.android.register.model.ocr.Request;
import com.calrilix.android.register.model.ocr.TextDetectionRequest;
import com.calrilix.android.register.model.ocr.TextDetectionResponse;
import com.calrilix.android.register.service.ServiceFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VINDectector extends AppCompatActivity
{

    @BindView(R.id.vin)
    ImageView mVin;
    @BindView(R.id.detection_result)
    TextView mDetectionResults;
    @BindView(R.id.vision_detection_result)
    TextView mVisionDetectionResults;
    @BindView(R.id.detect)
    Button mDetect;

    /**
     * Created again by each preProcess call. detectText reads the filtered image from it, so
     * preProcess must run first.
     */
    private GPUImage mGPUImage;
    TextRecognizer mTextRecognizer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vindectector);
        ButterKnife.bind(this);

        // One recognizer for the whole activity, released in onDestroy.
        mTextRecognizer = new TextRecognizer.Builder(this).build();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 2 halves each dimension, so a 1000 by 600 drawable decodes at 500 by
        // 300, a quarter of the pixels.
        options.inSampleSize = 2;
        Bitmap vin = BitmapFactory.decodeResource(getResources(), R.drawable.vin, options);

        // The order matters: detectText reads its bitmap from the GPUImage that preProcess has
        // just set up.
        mDetect.setOnClickListener((v) -> {
            preProcess(vin);
            detectText(mDetectionResults);
        });

        int width = vin.getWidth();

        int[] pixels = new int[width];

        for (int i = 0; i < width; i++)
        {
            pixels[i] = Color.BLACK;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Destroy the text recognition instance
        mTextRecognizer.release();
    }

    private void preProcess(Bitmap image)
    {
        mGPUImage = new GPUImage(this);
        mGPUImage.setBackgroundColor(1.0f, 1.0f, 1.0f);
        mGPUImage.setImage(image);

        GPUImageSobelEdgeDetectionFilter sobelEdgeDetection = new GPUImageSobelEdgeDetectionFilter();
        sobelEdgeDetection.setLineSize(8f);

        mGPUImage.setFilter(sobelEdgeDetection);
        mGPUImage.requestRender();
    }


    private void detectText(TextView display)
    {
        // Renders the current filter onto the image and returns a new bitmap, so recognition sees
        // the edge-detected image rather than the original.
        Bitmap bitmap = mGPUImage.getBitmapWithFilterApplied();

        // If the recognizer cannot run, only a message is shown, and nothing is cropped or sent.
        if (!mTextRecognizer.isOperational())
        {
            new AlertDialog.Builder(this).setMessage(R.string.no_text_rec).show();
        }
        else
        {
            Frame frame = new Frame.Builder().setBitmap(bitmap).build();

            SparseArray<TextBlock> items = mTextRecognizer.detect(frame);

            StringBuilder stringBuilder = new StringBuilder();

            TextBlock item = null;

            // Build a string from the text blocks in the sparse array
            for (int i = 0; i < items.size(); i++)
            {
                // Blocks are appended in SparseArray index order with no separator, so blocks
                // "1HG" and "CM82" give "1HGCM82". item ends as the last block, which supplies the
                // crop box below.
                item = items.valueAt(i);
                if (item != null && item.getValue() != null)
                {
                    stringBuilder.append(item.getValue());
                }
            }

            // With no text found there is nothing to crop or send.
            if (item == null)
            {
                display.setText(getString(R.string.detection_results, ""));
                return;
            }

            // Crop bitmap to VIN # area

            Rect boundingBox = item.getBoundingBox();

            // Converts the box from edges to origin and size, kept inside the bitmap. Left 40, top
            // 10, right 340 and bottom 60 give a 300 by 50 crop starting at (40, 10).
            int x = Math.max(boundingBox.left, 0);
            int y = Math.max(boundingBox.top, 0);

            int width = Math.min(boundingBox.right, bitmap.getWidth()) - x;
            int height = Math.min(boundingBox.bottom, bitmap.getHeight()) - y;

            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, x, y, width, height);

            mVin.setImageBitmap(croppedBitmap);

            String vin = stringBuilder.toString();
            vin = cleanVIN(vin);

            display.setText(getString(R.string.detection_results, vin));

            // Create the body of the request
            TextDetectionRequest request = new TextDetectionRequest();
            // One Request holds the Base64 JPEG of the cropped region and asks for TEXT_DETECTION.
            // It is the only entry in the request list.
            Request req = new Request();
            req.image = new Image(bitmapToBase64String(croppedBitmap));
            req.features.add(new Feature("TEXT_DETECTION"));
            request.requests.add(req);

            // Call the REST service. This will be an asynchronous call.
            Call<TextDetectionResponse> call = ServiceFactory.getOCRService().detectText(request);
            // enqueue runs the call in the background, and Retrofit on Android delivers these
            // callbacks on the main thread, so they can update views directly.
            call.enqueue(new Callback<TextDetectionResponse>()
            {
                @Override
                public void onResponse(@NonNull Call<TextDetectionResponse> call, @NonNull Response<TextDetectionResponse> response)
                {
                    // errorBody is non-null for non-2xx responses, and its text is shown in a
                    // toast. Reading it with string() can throw IOException, which is only
                    // printed.
                    if (response.errorBody() != null)
                    {
                        try
                        {
                            String s = response.errorBody().string();
                            Toast.makeText(VINDectector.this, s, Toast.LENGTH_SHORT).show();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else if (response.body() != null)
                    {
                        // Grab the first response, if there is any recognized text
                        TextDetectionResponse res = response.body();

                        // Only the first annotation of the first response is used. An empty
                        // response or annotation list leaves the second result view unchanged.
                        if (res.responses.size() > 0
                                && res.responses.get(0).textAnnotations.size() > 0)
                        {
                            String vin = res.responses.get(0).textAnnotations
                                    .get(0).description;

                            vin = cleanVIN(vin);
                            mVisionDetectionResults.setText(getString(R.string.detection_results, vin));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TextDetectionResponse> call, @NonNull Throwable t)
                {
                    // Network and conversion failures are only printed, and no view changes.
                    t.printStackTrace();
                }
            });
        }
    }


    /**
     * Removes spaces from the scanned text and drops characters from
     * the ends until at most 17 remain.
     * @param vin the text scanned from OCR
     * @return a string of alpha numeric characters that could resemble a vin
     */
    private String cleanVIN(String vin)
    {
        // trim removes whitespace at both ends, then every space character inside is removed. Tabs
        // or newlines inside the text stay.
        vin = vin.trim().replace(" ", "");

        // An odd length drops one character from each end, and an even length drops only the
        // first, until 17 remain. 20 goes to 19 and then 17, 18 and 19 each go to 17, and text of
        // 17 or fewer characters passes through untouched.
        while (vin.length() > 17){
            if(vin.length() % 2 != 0){
                vin = vin.substring(1, vin.length() - 1);
            }else{
                vin = vin.substring(1);
            }
        }

        return vin.toUpperCase();
    }


    private String bitmapToBase64String(Bitmap bitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting, but the encoding is still lossy.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        // Base64.DEFAULT pads the output and inserts line breaks into it.
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }
}
