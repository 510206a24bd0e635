/*
 * Teaches Glide to load a Firebase StorageReference as an InputStream. The registered loader is
 * also its own factory; for each request it builds load data keyed on the reference's path and a
 * fetcher that downloads the whole object into memory. The fetcher blocks its calling thread until
 * the download ends, then passes a stream over the bytes or the exception to Glide's callback.
 */
package com.calrilix.android.register.documentation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Generates GlideApp, which also loads images from Firebase Storage: a StorageReference is read
 * with getBytes on Glide's loading thread.
 */
@GlideModule
public final class CalrilixGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Appending adds this loader after any loaders already registered for the same model and
        // data types.
        registry.append(StorageReference.class, InputStream.class, new StorageReferenceLoader());
    }

    private static class StorageReferenceLoader implements ModelLoader<StorageReference, InputStream>,
            ModelLoaderFactory<StorageReference, InputStream> {

        @Override
        public LoadData<InputStream> buildLoadData(@NonNull StorageReference reference, int width, int height, @NonNull Options options) {
            // The path alone is the cache key, so every width and height request for one path
            // shares one cached source.
            return new LoadData<>(new ObjectKey(reference.getPath()), new StorageReferenceFetcher(reference));
        }

        @Override
        public boolean handles(@NonNull StorageReference reference) {
            // Accepts every reference; any failure surfaces later in loadData.
            return true;
        }

        @NonNull
        @Override
        public ModelLoader<StorageReference, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The loader keeps no state, so one instance serves as both factory and loader.
            return this;
        }

        @Override
        public void teardown() {
        }
    }

    private static class StorageReferenceFetcher implements DataFetcher<InputStream> {

        private final StorageReference reference;

        StorageReferenceFetcher(StorageReference reference) {
            this.reference = reference;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                // Tasks.await blocks until the download task completes, and Long.MAX_VALUE sets no
                // size cap; an interrupt or a failed task throws and is reported through
                // onLoadFailed.
                callback.onDataReady(new ByteArrayInputStream(Tasks.await(reference.getBytes(Long.MAX_VALUE))));
            } catch (Exception e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the bytes came over the network, which its disk cache strategy
            // uses when deciding what to keep.
            return DataSource.REMOTE;
        }
    }
}
