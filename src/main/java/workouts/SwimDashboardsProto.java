package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.m2_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SwimDashboardsProto {
   private static Descriptors.g_2 descriptor = Descriptors.g_2.s(new String[]{""}, new Descriptors.g_2[0]);
   private static final Descriptors.b_2 internal_static_workouts_SwimDashboards_descriptor = (Descriptors.b_2)getDescriptor().m().get(0);
   private static final com.google.protobuf.h0_2.f_2 internal_static_workouts_SwimDashboards_fieldAccessorTable;
   private static final Descriptors.b_2 internal_static_workouts_SwimDashboards_Position_descriptor;
   private static final com.google.protobuf.h0_2.f_2 internal_static_workouts_SwimDashboards_Position_fieldAccessorTable;
   private static final Descriptors.b_2 internal_static_workouts_SwimDashboards_Screen_descriptor;
   private static final com.google.protobuf.h0_2.f_2 internal_static_workouts_SwimDashboards_Screen_fieldAccessorTable;
   private static final Descriptors.b_2 internal_static_workouts_SwimDashboards_Dashboard_descriptor;
   private static final com.google.protobuf.h0_2.f_2 internal_static_workouts_SwimDashboards_Dashboard_fieldAccessorTable;

   static {
      internal_static_workouts_SwimDashboards_fieldAccessorTable = new com.google.protobuf.h0_2.f_2(internal_static_workouts_SwimDashboards_descriptor, new String[]{"PoolSwimDashboards", "OpenWaterSwimDashboards", "OpenWaterGPSSwimDashboards", "TalreVexBrandedSwimDashboards", "TalreVexGenericSwimDashboards"});
      internal_static_workouts_SwimDashboards_Position_descriptor = (Descriptors.b_2)internal_static_workouts_SwimDashboards_descriptor.o().get(0);
      internal_static_workouts_SwimDashboards_Position_fieldAccessorTable = new com.google.protobuf.h0_2.f_2(internal_static_workouts_SwimDashboards_Position_descriptor, new String[]{"Top", "Bottom"});
      internal_static_workouts_SwimDashboards_Screen_descriptor = (Descriptors.b_2)internal_static_workouts_SwimDashboards_descriptor.o().get(1);
      internal_static_workouts_SwimDashboards_Screen_fieldAccessorTable = new com.google.protobuf.h0_2.f_2(internal_static_workouts_SwimDashboards_Screen_descriptor, new String[]{"ScreenType", "TransitionTime", "DisplayOn", "Metrics", "AlwaysOnHR"});
      internal_static_workouts_SwimDashboards_Dashboard_descriptor = (Descriptors.b_2)internal_static_workouts_SwimDashboards_descriptor.o().get(2);
      internal_static_workouts_SwimDashboards_Dashboard_fieldAccessorTable = new com.google.protobuf.h0_2.f_2(internal_static_workouts_SwimDashboards_Dashboard_descriptor, new String[]{"Name", "Screens", "IsIntervalScreenEnabled"});
   }

   static Descriptors.b_2 getDashboardDescriptor() {
      return internal_static_workouts_SwimDashboards_Dashboard_descriptor;
   }

   static com.google.protobuf.h0_2.f_2 getDashboardFieldAccessorTable() {
      return internal_static_workouts_SwimDashboards_Dashboard_fieldAccessorTable;
   }

   static Descriptors.b_2 getPositionDescriptor() {
      return internal_static_workouts_SwimDashboards_Position_descriptor;
   }

   static com.google.protobuf.h0_2.f_2 getPositionFieldAccessorTable() {
      return internal_static_workouts_SwimDashboards_Position_fieldAccessorTable;
   }

   static Descriptors.b_2 getScreenDescriptor() {
      return internal_static_workouts_SwimDashboards_Screen_descriptor;
   }

   static com.google.protobuf.h0_2.f_2 getScreenFieldAccessorTable() {
      return internal_static_workouts_SwimDashboards_Screen_fieldAccessorTable;
   }

   static Descriptors.b_2 getSwimDashboardsDescriptor() {
      return internal_static_workouts_SwimDashboards_descriptor;
   }

   static com.google.protobuf.h0_2.f_2 getSwimDashboardsFieldAccessorTable() {
      return internal_static_workouts_SwimDashboards_fieldAccessorTable;
   }

   public static Descriptors.g_2 getDescriptor() {
      return descriptor;
   }

   public static final class SwimDashboards extends com.google.protobuf.h0_2 implements com.google.protobuf.g1_2 {
      private static final long serialVersionUID = 0L;
      private List poolSwimDashboards_;
      private List openWaterSwimDashboards_;
      private List openWaterGPSSwimDashboards_;
      private List talreVexBrandedSwimDashboards_;
      private List talreVexGenericSwimDashboards_;
      private byte memoizedIsInitialized;
      private static final SwimDashboards DEFAULT_INSTANCE = new SwimDashboards();
      private static final com.google.protobuf.r1_2 PARSER = new com.google.protobuf.c_2() {
         public SwimDashboards c(com.google.protobuf.k_2 input, com.google.protobuf.v_2 registry) throws InvalidProtocolBufferException {
            return new SwimDashboards(input, registry);
         }
      };

      private SwimDashboards(com.google.protobuf.h0_2.b_2 builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private SwimDashboards() {
         this.memoizedIsInitialized = -1;
         this.poolSwimDashboards_ = Collections.emptyList();
         this.openWaterSwimDashboards_ = Collections.emptyList();
         this.openWaterGPSSwimDashboards_ = Collections.emptyList();
         this.talreVexBrandedSwimDashboards_ = Collections.emptyList();
         this.talreVexGenericSwimDashboards_ = Collections.emptyList();
      }

      protected Object D(com.google.protobuf.h0_2.g_2 unused) {
         return new SwimDashboards();
      }

      public final m2_2 e() {
         return this.x;
      }

      private SwimDashboards(com.google.protobuf.k_2 input, com.google.protobuf.v_2 registry) throws InvalidProtocolBufferException {
         this();
         registry.getClass();
         boolean done = false;
         boolean poolMutable = false;
         boolean openWaterMutable = false;
         boolean openWaterGPSMutable = false;
         boolean talreVexBrandedMutable = false;
         boolean talreVexGenericMutable = false;
         m2_2.b_2 unknownFields = m2_2.k();

         try {
            while(!done) {
               int tag = input.J();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  if (!poolMutable) {
                     this.poolSwimDashboards_ = new ArrayList();
                     poolMutable = true;
                  }

                  this.poolSwimDashboards_.add((Dashboard)input.z(Dashboard.parser(), registry));
                  break;
               case 18:
                  if (!openWaterMutable) {
                     this.openWaterSwimDashboards_ = new ArrayList();
                     openWaterMutable = true;
                  }

                  this.openWaterSwimDashboards_.add((Dashboard)input.z(Dashboard.parser(), registry));
                  break;
               case 26:
                  if (!openWaterGPSMutable) {
                     this.openWaterGPSSwimDashboards_ = new ArrayList();
                     openWaterGPSMutable = true;
                  }

                  this.openWaterGPSSwimDashboards_.add((Dashboard)input.z(Dashboard.parser(), registry));
                  break;
               case 34:
                  if (!talreVexBrandedMutable) {
                     this.talreVexBrandedSwimDashboards_ = new ArrayList();
                     talreVexBrandedMutable = true;
                  }

                  this.talreVexBrandedSwimDashboards_.add((Dashboard)input.z(Dashboard.parser(), registry));
                  break;
               case 42:
                  if (!talreVexGenericMutable) {
                     this.talreVexGenericSwimDashboards_ = new ArrayList();
                     talreVexGenericMutable = true;
                  }

                  this.talreVexGenericSwimDashboards_.add((Dashboard)input.z(Dashboard.parser(), registry));
                  break;
               default:
                  if (!this.F(input, unknownFields, registry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.j(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).j(this);
         } finally {
            if (poolMutable) {
               this.poolSwimDashboards_ = Collections.unmodifiableList(this.poolSwimDashboards_);
            }

            if (openWaterMutable) {
               this.openWaterSwimDashboards_ = Collections.unmodifiableList(this.openWaterSwimDashboards_);
            }

            if (openWaterGPSMutable) {
               this.openWaterGPSSwimDashboards_ = Collections.unmodifiableList(this.openWaterGPSSwimDashboards_);
            }

            if (talreVexBrandedMutable) {
               this.talreVexBrandedSwimDashboards_ = Collections.unmodifiableList(this.talreVexBrandedSwimDashboards_);
            }

            if (talreVexGenericMutable) {
               this.talreVexGenericSwimDashboards_ = Collections.unmodifiableList(this.talreVexGenericSwimDashboards_);
            }

            this.x = unknownFields.build();
            this.B();
         }

      }

      public static final Descriptors.b_2 getDescriptor() {
         return SwimDashboardsProto.getSwimDashboardsDescriptor();
      }

      protected com.google.protobuf.h0_2.f_2 z() {
         return SwimDashboardsProto.getSwimDashboardsFieldAccessorTable().e(SwimDashboards.class, Builder.class);
      }

      public List getPoolSwimDashboardsList() {
         return this.poolSwimDashboards_;
      }

      public int getPoolSwimDashboardsCount() {
         return this.poolSwimDashboards_.size();
      }

      public List getOpenWaterSwimDashboardsList() {
         return this.openWaterSwimDashboards_;
      }

      public int getOpenWaterSwimDashboardsCount() {
         return this.openWaterSwimDashboards_.size();
      }

      public List getOpenWaterGPSSwimDashboardsList() {
         return this.openWaterGPSSwimDashboards_;
      }

      public int getOpenWaterGPSSwimDashboardsCount() {
         return this.openWaterGPSSwimDashboards_.size();
      }

      public List getTalreVexBrandedSwimDashboardsList() {
         return this.talreVexBrandedSwimDashboards_;
      }

      public int getTalreVexBrandedSwimDashboardsCount() {
         return this.talreVexBrandedSwimDashboards_.size();
      }

      public List getTalreVexGenericSwimDashboardsList() {
         return this.talreVexGenericSwimDashboards_;
      }

      public int getTalreVexGenericSwimDashboardsCount() {
         return this.talreVexGenericSwimDashboards_.size();
      }

      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else if (initialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         for(int i = 0; i < this.poolSwimDashboards_.size(); ++i) {
            output.K0(1, (com.google.protobuf.d1_2)this.poolSwimDashboards_.get(i));
         }

         for(int i = 0; i < this.openWaterSwimDashboards_.size(); ++i) {
            output.K0(2, (com.google.protobuf.d1_2)this.openWaterSwimDashboards_.get(i));
         }

         for(int i = 0; i < this.openWaterGPSSwimDashboards_.size(); ++i) {
            output.K0(3, (com.google.protobuf.d1_2)this.openWaterGPSSwimDashboards_.get(i));
         }

         for(int i = 0; i < this.talreVexBrandedSwimDashboards_.size(); ++i) {
            output.K0(4, (com.google.protobuf.d1_2)this.talreVexBrandedSwimDashboards_.get(i));
         }

         for(int i = 0; i < this.talreVexGenericSwimDashboards_.size(); ++i) {
            output.K0(5, (com.google.protobuf.d1_2)this.talreVexGenericSwimDashboards_.get(i));
         }

         this.x.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.w;
         if (size != -1) {
            return size;
         } else {
            size = 0;

            int i;
            for(i = 0; i < this.poolSwimDashboards_.size(); ++i) {
               size += CodedOutputStream.G(1, (com.google.protobuf.d1_2)this.poolSwimDashboards_.get(i));
            }

            for(i = 0; i < this.openWaterSwimDashboards_.size(); ++i) {
               size += CodedOutputStream.G(2, (com.google.protobuf.d1_2)this.openWaterSwimDashboards_.get(i));
            }

            for(i = 0; i < this.openWaterGPSSwimDashboards_.size(); ++i) {
               size += CodedOutputStream.G(3, (com.google.protobuf.d1_2)this.openWaterGPSSwimDashboards_.get(i));
            }

            for(i = 0; i < this.talreVexBrandedSwimDashboards_.size(); ++i) {
               size += CodedOutputStream.G(4, (com.google.protobuf.d1_2)this.talreVexBrandedSwimDashboards_.get(i));
            }

            for(i = 0; i < this.talreVexGenericSwimDashboards_.size(); ++i) {
               size += CodedOutputStream.G(5, (com.google.protobuf.d1_2)this.talreVexGenericSwimDashboards_.get(i));
            }

            size += this.x.getSerializedSize();
            this.w = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof SwimDashboards)) {
            return super.equals(obj);
         } else {
            SwimDashboards other = (SwimDashboards)obj;
            if (!this.getPoolSwimDashboardsList().equals(other.getPoolSwimDashboardsList())) {
               return false;
            } else if (!this.getOpenWaterSwimDashboardsList().equals(other.getOpenWaterSwimDashboardsList())) {
               return false;
            } else if (!this.getOpenWaterGPSSwimDashboardsList().equals(other.getOpenWaterGPSSwimDashboardsList())) {
               return false;
            } else if (!this.getTalreVexBrandedSwimDashboardsList().equals(other.getTalreVexBrandedSwimDashboardsList())) {
               return false;
            } else if (!this.getTalreVexGenericSwimDashboardsList().equals(other.getTalreVexGenericSwimDashboardsList())) {
               return false;
            } else {
               return this.x.equals(other.x);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.getPoolSwimDashboardsCount() > 0) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getPoolSwimDashboardsList().hashCode();
            }

            if (this.getOpenWaterSwimDashboardsCount() > 0) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getOpenWaterSwimDashboardsList().hashCode();
            }

            if (this.getOpenWaterGPSSwimDashboardsCount() > 0) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getOpenWaterGPSSwimDashboardsList().hashCode();
            }

            if (this.getTalreVexBrandedSwimDashboardsCount() > 0) {
               hash = 37 * hash + 4;
               hash = 53 * hash + this.getTalreVexBrandedSwimDashboardsList().hashCode();
            }

            if (this.getTalreVexGenericSwimDashboardsCount() > 0) {
               hash = 37 * hash + 5;
               hash = 53 * hash + this.getTalreVexGenericSwimDashboardsList().hashCode();
            }

            hash = 29 * hash + this.x.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromSwimDashboards(this);
      }

      protected Builder C(com.google.protobuf.h0_2.c_2 parent) {
         return new Builder(parent);
      }

      public static SwimDashboards getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public SwimDashboards getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends com.google.protobuf.h0_2.b_2 implements com.google.protobuf.g1_2 {
         private int bitField0_;
         private List poolSwimDashboards_;
         private com.google.protobuf.z1_2 poolSwimDashboardsBuilder_;
         private List openWaterSwimDashboards_;
         private com.google.protobuf.z1_2 openWaterSwimDashboardsBuilder_;
         private List openWaterGPSSwimDashboards_;
         private com.google.protobuf.z1_2 openWaterGPSSwimDashboardsBuilder_;
         private List talreVexBrandedSwimDashboards_;
         private com.google.protobuf.z1_2 talreVexBrandedSwimDashboardsBuilder_;
         private List talreVexGenericSwimDashboards_;
         private com.google.protobuf.z1_2 talreVexGenericSwimDashboardsBuilder_;

         protected com.google.protobuf.h0_2.f_2 N() {
            return SwimDashboardsProto.getSwimDashboardsFieldAccessorTable().e(SwimDashboards.class, Builder.class);
         }

         private Builder() {
            this.poolSwimDashboards_ = Collections.emptyList();
            this.openWaterSwimDashboards_ = Collections.emptyList();
            this.openWaterGPSSwimDashboards_ = Collections.emptyList();
            this.talreVexBrandedSwimDashboards_ = Collections.emptyList();
            this.talreVexGenericSwimDashboards_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(com.google.protobuf.h0_2.c_2 parent) {
            super(parent);
            this.poolSwimDashboards_ = Collections.emptyList();
            this.openWaterSwimDashboards_ = Collections.emptyList();
            this.openWaterGPSSwimDashboards_ = Collections.emptyList();
            this.talreVexBrandedSwimDashboards_ = Collections.emptyList();
            this.talreVexGenericSwimDashboards_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.h0_2.y) {
               this.getPoolSwimDashboardsFieldBuilder();
               this.getOpenWaterSwimDashboardsFieldBuilder();
               this.getOpenWaterGPSSwimDashboardsFieldBuilder();
               this.getTalreVexBrandedSwimDashboardsFieldBuilder();
               this.getTalreVexGenericSwimDashboardsFieldBuilder();
            }

         }

         public Descriptors.b_2 r() {
            return SwimDashboardsProto.getSwimDashboardsDescriptor();
         }

         public SwimDashboards getDefaultInstanceForType() {
            return SwimDashboards.getDefaultInstance();
         }

         public SwimDashboards build() {
            SwimDashboards result = this.buildPartial();
            if (!result.isInitialized()) {
               throw com.google.protobuf.a_2.a_3.E(result);
            } else {
               return result;
            }
         }

         public SwimDashboards buildPartial() {
            SwimDashboards result = new SwimDashboards(this);
            if (this.poolSwimDashboardsBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0) {
                  this.poolSwimDashboards_ = Collections.unmodifiableList(this.poolSwimDashboards_);
                  this.bitField0_ &= -2;
               }

               result.poolSwimDashboards_ = this.poolSwimDashboards_;
            } else {
               result.poolSwimDashboards_ = this.poolSwimDashboardsBuilder_.e();
            }

            if (this.openWaterSwimDashboardsBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0) {
                  this.openWaterSwimDashboards_ = Collections.unmodifiableList(this.openWaterSwimDashboards_);
                  this.bitField0_ &= -3;
               }

               result.openWaterSwimDashboards_ = this.openWaterSwimDashboards_;
            } else {
               result.openWaterSwimDashboards_ = this.openWaterSwimDashboardsBuilder_.e();
            }

            if (this.openWaterGPSSwimDashboardsBuilder_ == null) {
               if ((this.bitField0_ & 4) != 0) {
                  this.openWaterGPSSwimDashboards_ = Collections.unmodifiableList(this.openWaterGPSSwimDashboards_);
                  this.bitField0_ &= -5;
               }

               result.openWaterGPSSwimDashboards_ = this.openWaterGPSSwimDashboards_;
            } else {
               result.openWaterGPSSwimDashboards_ = this.openWaterGPSSwimDashboardsBuilder_.e();
            }

            if (this.talreVexBrandedSwimDashboardsBuilder_ == null) {
               if ((this.bitField0_ & 8) != 0) {
                  this.talreVexBrandedSwimDashboards_ = Collections.unmodifiableList(this.talreVexBrandedSwimDashboards_);
                  this.bitField0_ &= -9;
               }

               result.talreVexBrandedSwimDashboards_ = this.talreVexBrandedSwimDashboards_;
            } else {
               result.talreVexBrandedSwimDashboards_ = this.talreVexBrandedSwimDashboardsBuilder_.e();
            }

            if (this.talreVexGenericSwimDashboardsBuilder_ == null) {
               if ((this.bitField0_ & 16) != 0) {
                  this.talreVexGenericSwimDashboards_ = Collections.unmodifiableList(this.talreVexGenericSwimDashboards_);
                  this.bitField0_ &= -17;
               }

               result.talreVexGenericSwimDashboards_ = this.talreVexGenericSwimDashboards_;
            } else {
               result.talreVexGenericSwimDashboards_ = this.talreVexGenericSwimDashboardsBuilder_.e();
            }

            this.T();
            return result;
         }

         public Builder clone() {
            return (Builder)super.H();
         }

         public Builder t(Descriptors.f_2 field, Object value) {
            return (Builder)super.G(field, value);
         }

         public Builder g(Descriptors.f_2 field, Object value) {
            return (Builder)super.V(field, value);
         }

         public Builder W0(com.google.protobuf.a1_2 other) {
            if (other instanceof SwimDashboards) {
               return this.mergeFromSwimDashboards((SwimDashboards)other);
            } else {
               super.u(other);
               return this;
            }
         }

         public com.google.protobuf.a_2.a_3 u(com.google.protobuf.a1_2 other) {
            return this.W0(other);
         }

         public Builder mergeFromSwimDashboards(SwimDashboards other) {
            if (other == SwimDashboards.getDefaultInstance()) {
               return this;
            } else {
               if (this.poolSwimDashboardsBuilder_ == null) {
                  if (!other.poolSwimDashboards_.isEmpty()) {
                     if (this.poolSwimDashboards_.isEmpty()) {
                        this.poolSwimDashboards_ = other.poolSwimDashboards_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensurePoolSwimDashboardsIsMutable();
                        this.poolSwimDashboards_.addAll(other.poolSwimDashboards_);
                     }

                     this.U();
                  }
               } else if (!other.poolSwimDashboards_.isEmpty()) {
                  if (this.poolSwimDashboardsBuilder_.j()) {
                     this.poolSwimDashboardsBuilder_.f();
                     this.poolSwimDashboardsBuilder_ = null;
                     this.poolSwimDashboards_ = other.poolSwimDashboards_;
                     this.bitField0_ &= -2;
                     this.poolSwimDashboardsBuilder_ = com.google.protobuf.h0_2.y ? this.getPoolSwimDashboardsFieldBuilder() : null;
                  } else {
                     this.poolSwimDashboardsBuilder_.b(other.poolSwimDashboards_);
                  }
               }

               if (this.openWaterSwimDashboardsBuilder_ == null) {
                  if (!other.openWaterSwimDashboards_.isEmpty()) {
                     if (this.openWaterSwimDashboards_.isEmpty()) {
                        this.openWaterSwimDashboards_ = other.openWaterSwimDashboards_;
                        this.bitField0_ &= -3;
                     } else {
                        this.ensureOpenWaterSwimDashboardsIsMutable();
                        this.openWaterSwimDashboards_.addAll(other.openWaterSwimDashboards_);
                     }

                     this.U();
                  }
               } else if (!other.openWaterSwimDashboards_.isEmpty()) {
                  if (this.openWaterSwimDashboardsBuilder_.j()) {
                     this.openWaterSwimDashboardsBuilder_.f();
                     this.openWaterSwimDashboardsBuilder_ = null;
                     this.openWaterSwimDashboards_ = other.openWaterSwimDashboards_;
                     this.bitField0_ &= -3;
                     this.openWaterSwimDashboardsBuilder_ = com.google.protobuf.h0_2.y ? this.getOpenWaterSwimDashboardsFieldBuilder() : null;
                  } else {
                     this.openWaterSwimDashboardsBuilder_.b(other.openWaterSwimDashboards_);
                  }
               }

               if (this.openWaterGPSSwimDashboardsBuilder_ == null) {
                  if (!other.openWaterGPSSwimDashboards_.isEmpty()) {
                     if (this.openWaterGPSSwimDashboards_.isEmpty()) {
                        this.openWaterGPSSwimDashboards_ = other.openWaterGPSSwimDashboards_;
                        this.bitField0_ &= -5;
                     } else {
                        this.ensureOpenWaterGPSSwimDashboardsIsMutable();
                        this.openWaterGPSSwimDashboards_.addAll(other.openWaterGPSSwimDashboards_);
                     }

                     this.U();
                  }
               } else if (!other.openWaterGPSSwimDashboards_.isEmpty()) {
                  if (this.openWaterGPSSwimDashboardsBuilder_.j()) {
                     this.openWaterGPSSwimDashboardsBuilder_.f();
                     this.openWaterGPSSwimDashboardsBuilder_ = null;
                     this.openWaterGPSSwimDashboards_ = other.openWaterGPSSwimDashboards_;
                     this.bitField0_ &= -5;
                     this.openWaterGPSSwimDashboardsBuilder_ = com.google.protobuf.h0_2.y ? this.getOpenWaterGPSSwimDashboardsFieldBuilder() : null;
                  } else {
                     this.openWaterGPSSwimDashboardsBuilder_.b(other.openWaterGPSSwimDashboards_);
                  }
               }

               if (this.talreVexBrandedSwimDashboardsBuilder_ == null) {
                  if (!other.talreVexBrandedSwimDashboards_.isEmpty()) {
                     if (this.talreVexBrandedSwimDashboards_.isEmpty()) {
                        this.talreVexBrandedSwimDashboards_ = other.talreVexBrandedSwimDashboards_;
                        this.bitField0_ &= -9;
                     } else {
                        this.ensureTalreVexBrandedSwimDashboardsIsMutable();
                        this.talreVexBrandedSwimDashboards_.addAll(other.talreVexBrandedSwimDashboards_);
                     }

                     this.U();
                  }
               } else if (!other.talreVexBrandedSwimDashboards_.isEmpty()) {
                  if (this.talreVexBrandedSwimDashboardsBuilder_.j()) {
                     this.talreVexBrandedSwimDashboardsBuilder_.f();
                     this.talreVexBrandedSwimDashboardsBuilder_ = null;
                     this.talreVexBrandedSwimDashboards_ = other.talreVexBrandedSwimDashboards_;
                     this.bitField0_ &= -9;
                     this.talreVexBrandedSwimDashboardsBuilder_ = com.google.protobuf.h0_2.y ? this.getTalreVexBrandedSwimDashboardsFieldBuilder() : null;
                  } else {
                     this.talreVexBrandedSwimDashboardsBuilder_.b(other.talreVexBrandedSwimDashboards_);
                  }
               }

               if (this.talreVexGenericSwimDashboardsBuilder_ == null) {
                  if (!other.talreVexGenericSwimDashboards_.isEmpty()) {
                     if (this.talreVexGenericSwimDashboards_.isEmpty()) {
                        this.talreVexGenericSwimDashboards_ = other.talreVexGenericSwimDashboards_;
                        this.bitField0_ &= -17;
                     } else {
                        this.ensureTalreVexGenericSwimDashboardsIsMutable();
                        this.talreVexGenericSwimDashboards_.addAll(other.talreVexGenericSwimDashboards_);
                     }

                     this.U();
                  }
               } else if (!other.talreVexGenericSwimDashboards_.isEmpty()) {
                  if (this.talreVexGenericSwimDashboardsBuilder_.j()) {
                     this.talreVexGenericSwimDashboardsBuilder_.f();
                     this.talreVexGenericSwimDashboardsBuilder_ = null;
                     this.talreVexGenericSwimDashboards_ = other.talreVexGenericSwimDashboards_;
                     this.bitField0_ &= -17;
                     this.talreVexGenericSwimDashboardsBuilder_ = com.google.protobuf.h0_2.y ? this.getTalreVexGenericSwimDashboardsFieldBuilder() : null;
                  } else {
                     this.talreVexGenericSwimDashboardsBuilder_.b(other.talreVexGenericSwimDashboards_);
                  }
               }

               this.D(other.x);
               this.U();
               return this;
            }
         }

         public Builder mergeFrom(com.google.protobuf.k_2 input, com.google.protobuf.v_2 registry) throws IOException {
            SwimDashboards parsedMessage = null;

            try {
               parsedMessage = (SwimDashboards)SwimDashboards.PARSER.c(input, registry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (SwimDashboards)e.a();
               throw e.m();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFromSwimDashboards(parsedMessage);
               }

            }

            return this;
         }

         private void ensurePoolSwimDashboardsIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.poolSwimDashboards_ = new ArrayList(this.poolSwimDashboards_);
               this.bitField0_ |= 1;
            }

         }

         private void ensureOpenWaterSwimDashboardsIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.openWaterSwimDashboards_ = new ArrayList(this.openWaterSwimDashboards_);
               this.bitField0_ |= 2;
            }

         }

         private void ensureOpenWaterGPSSwimDashboardsIsMutable() {
            if ((this.bitField0_ & 4) == 0) {
               this.openWaterGPSSwimDashboards_ = new ArrayList(this.openWaterGPSSwimDashboards_);
               this.bitField0_ |= 4;
            }

         }

         private void ensureTalreVexBrandedSwimDashboardsIsMutable() {
            if ((this.bitField0_ & 8) == 0) {
               this.talreVexBrandedSwimDashboards_ = new ArrayList(this.talreVexBrandedSwimDashboards_);
               this.bitField0_ |= 8;
            }

         }

         private void ensureTalreVexGenericSwimDashboardsIsMutable() {
            if ((this.bitField0_ & 16) == 0) {
               this.talreVexGenericSwimDashboards_ = new ArrayList(this.talreVexGenericSwimDashboards_);
               this.bitField0_ |= 16;
            }

         }

         // The field builders take over the plain lists on first use.
         private com.google.protobuf.z1_2 getPoolSwimDashboardsFieldBuilder() {
            if (this.poolSwimDashboardsBuilder_ == null) {
               this.poolSwimDashboardsBuilder_ = new com.google.protobuf.z1_2(this.poolSwimDashboards_, (this.bitField0_ & 1) != 0, this.K(), this.R());
               this.poolSwimDashboards_ = null;
            }

            return this.poolSwimDashboardsBuilder_;
         }

         private com.google.protobuf.z1_2 getOpenWaterSwimDashboardsFieldBuilder() {
            if (this.openWaterSwimDashboardsBuilder_ == null) {
               this.openWaterSwimDashboardsBuilder_ = new com.google.protobuf.z1_2(this.openWaterSwimDashboards_, (this.bitField0_ & 2) != 0, this.K(), this.R());
               this.openWaterSwimDashboards_ = null;
            }

            return this.openWaterSwimDashboardsBuilder_;
         }

         private com.google.protobuf.z1_2 getOpenWaterGPSSwimDashboardsFieldBuilder() {
            if (this.openWaterGPSSwimDashboardsBuilder_ == null) {
               this.openWaterGPSSwimDashboardsBuilder_ = new com.google.protobuf.z1_2(this.openWaterGPSSwimDashboards_, (this.bitField0_ & 4) != 0, this.K(), this.R());
               this.openWaterGPSSwimDashboards_ = null;
            }

            return this.openWaterGPSSwimDashboardsBuilder_;
         }

         private com.google.protobuf.z1_2 getTalreVexBrandedSwimDashboardsFieldBuilder() {
            if (this.talreVexBrandedSwimDashboardsBuilder_ == null) {
               this.talreVexBrandedSwimDashboardsBuilder_ = new com.google.protobuf.z1_2(this.talreVexBrandedSwimDashboards_, (this.bitField0_ & 8) != 0, this.K(), this.R());
               this.talreVexBrandedSwimDashboards_ = null;
            }

            return this.talreVexBrandedSwimDashboardsBuilder_;
         }

         private com.google.protobuf.z1_2 getTalreVexGenericSwimDashboardsFieldBuilder() {
            if (this.talreVexGenericSwimDashboardsBuilder_ == null) {
               this.talreVexGenericSwimDashboardsBuilder_ = new com.google.protobuf.z1_2(this.talreVexGenericSwimDashboards_, (this.bitField0_ & 16) != 0, this.K(), this.R());
               this.talreVexGenericSwimDashboards_ = null;
            }

            return this.talreVexGenericSwimDashboardsBuilder_;
         }

         public Builder addPoolSwimDashboards(Dashboard value) {
            if (this.poolSwimDashboardsBuilder_ == null) {
               value.getClass();
               this.ensurePoolSwimDashboardsIsMutable();
               this.poolSwimDashboards_.add(value);
               this.U();
            } else {
               this.poolSwimDashboardsBuilder_.d(value);
            }

            return this;
         }

         public Builder addOpenWaterSwimDashboards(Dashboard value) {
            if (this.openWaterSwimDashboardsBuilder_ == null) {
               value.getClass();
               this.ensureOpenWaterSwimDashboardsIsMutable();
               this.openWaterSwimDashboards_.add(value);
               this.U();
            } else {
               this.openWaterSwimDashboardsBuilder_.d(value);
            }

            return this;
         }

         public Builder addOpenWaterGPSSwimDashboards(Dashboard value) {
            if (this.openWaterGPSSwimDashboardsBuilder_ == null) {
               value.getClass();
               this.ensureOpenWaterGPSSwimDashboardsIsMutable();
               this.openWaterGPSSwimDashboards_.add(value);
               this.U();
            } else {
               this.openWaterGPSSwimDashboardsBuilder_.d(value);
            }

            return this;
         }

         public Builder addTalreVexBrandedSwimDashboards(Dashboard value) {
            if (this.talreVexBrandedSwimDashboardsBuilder_ == null) {
               value.getClass();
               this.ensureTalreVexBrandedSwimDashboardsIsMutable();
               this.talreVexBrandedSwimDashboards_.add(value);
               this.U();
            } else {
               this.talreVexBrandedSwimDashboardsBuilder_.d(value);
            }

            return this;
         }

         public Builder addTalreVexGenericSwimDashboards(Dashboard value) {
            if (this.talreVexGenericSwimDashboardsBuilder_ == null) {
               value.getClass();
               this.ensureTalreVexGenericSwimDashboardsIsMutable();
               this.talreVexGenericSwimDashboards_.add(value);
               this.U();
            } else {
               this.talreVexGenericSwimDashboardsBuilder_.d(value);
            }

            return this;
         }

         public final Builder W(m2_2 unknownFields) {
            return (Builder)super.W(unknownFields);
         }

         public com.google.protobuf.a1_2.a_2 b1(m2_2 unknownFields) {
            return this.W(unknownFields);
         }

         public final Builder D(m2_2 unknownFields) {
            return (Builder)super.S(unknownFields);
         }
      }

      public static final class Metrics extends com.google.protobuf.h0_2 implements com.google.protobuf.g1_2 {
         private static final long serialVersionUID = 0L;
         private List metrics_;
         private int metricsMemoizedSerializedSize;
         private List extraMetrics_;
         private int extraMetricsMemoizedSerializedSize;
         private byte memoizedIsInitialized;
         private static final com.google.protobuf.j0_2.h_2.a_2 metrics_converter_ = new com.google.protobuf.j0_2.h_2.a_2() {
            public Metric convertToMetric(Integer number) {
               Metric result = SwimDashboardsProto.SwimDashboards.Metric.valueOf(number);
               return result == null ? SwimDashboardsProto.SwimDashboards.Metric.UNRECOGNIZED : result;
            }

            public Object convert(Object value) {
               return this.convertToMetric((Integer)value);
            }
         };
         private static final com.google.protobuf.j0_2.h_2.a_2 extraMetrics_converter_ = new com.google.protobuf.j0_2.h_2.a_2() {
            public Metric convertToMetric(Integer number) {
               Metric result = SwimDashboardsProto.SwimDashboards.Metric.valueOf(number);
               return result == null ? SwimDashboardsProto.SwimDashboards.Metric.UNRECOGNIZED : result;
            }

            public Object convert(Object value) {
               return this.convertToMetric((Integer)value);
            }
         };
         private static final Metrics DEFAULT_INSTANCE = new Metrics();
         private static final com.google.protobuf.r1_2 PARSER = new com.google.protobuf.c_2() {
            public Metrics c(com.google.protobuf.k_2 input, com.google.protobuf.v_2 registry) throws InvalidProtocolBufferException {
               return new Metrics(input, registry);
            }
         };

         private Metrics(com.google.protobuf.h0_2.b_2 builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
         }

         private Metrics() {
            this.memoizedIsInitialized = -1;
            this.metrics_ = Collections.emptyList();
            this.extraMetrics_ = Collections.emptyList();
         }

         protected Object D(com.google.protobuf.h0_2.g_2 unused) {
            return new Metrics();
         }

         public final m2_2 e() {
            return this.x;
         }

         private Metrics(com.google.protobuf.k_2 input, com.google.protobuf.v_2 registry) throws InvalidProtocolBufferException {
            this();
            registry.getClass();
            boolean done = false;
            boolean metricsMutable = false;
            boolean extraMetricsMutable = false;
            m2_2.b_2 unknownFields = m2_2.k();

            try {
               while(!done) {
                  int tag = input.J();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     int metric = input.s();
                     if (!metricsMutable) {
                        this.metrics_ = new ArrayList();
                        metricsMutable = true;
                     }

                     this.metrics_.add(metric);
                     break;
                  case 10:
                     // packed encoding
                     int oldLimit = input.o(input.B());
                     if (!metricsMutable && input.d() > 0) {
                        this.metrics_ = new ArrayList();
                        metricsMutable = true;
                     }

                     while(input.d() > 0) {
                        this.metrics_.add(input.s());
                     }

                     input.n(oldLimit);
                     break;
                  case 16:
                     int extraMetric = input.s();
                     if (!extraMetricsMutable) {
                        this.extraMetrics_ = new ArrayList();
                        extraMetricsMutable = true;
                     }

                     this.extraMetrics_.add(extraMetric);
                     break;
                  case 18:
                     // packed encoding
                     int previousLimit = input.o(input.B());
                     if (!extraMetricsMutable && input.d() > 0) {
                        this.extraMetrics_ = new ArrayList();
                        extraMetricsMutable = true;
                     }

                     while(input.d() > 0) {
                        this.extraMetrics_.add(input.s());
                     }

                     input.n(previousLimit);
                     break;
                  default:
                     if (!this.F(input, unknownFields, registry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.j(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).j(this);
            } finally {
               if (metricsMutable) {
                  this.metrics_ = Collections.unmodifiableList(this.metrics_);
               }

               if (extraMetricsMutable) {
                  this.extraMetrics_ = Collections.unmodifiableList(this.extraMetrics_);
               }

               this.x = unknownFields.build();
               this.B();
            }

         }

         public static final Descriptors.b_2 getDescriptor() {
            return SwimDashboardsProto.getPositionDescriptor();
         }

         protected com.google.protobuf.h0_2.f_2 z() {
            return SwimDashboardsProto.getPositionFieldAccessorTable().e(Metrics.class, Builder.class);
         }

         public List getMetricsList() {
            return new com.google.protobuf.j0_2.h_2(this.metrics_, metrics_converter_);
         }

         public int getMetricsCount() {
            return this.metrics_.size();
         }

         public List getExtraMetricsList() {
            return new com.google.protobuf.j0_2.h_2(this.extraMetrics_, extraMetrics_converter_);
         }

         public int getExtraMetricsCount() {
            return this.extraMetrics_.size();
         }

         public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
               return true;
            } else if (initialized == 0) {
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }

         public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if (this.getMetricsList().size() > 0) {
               output.c1(10);
               output.c1(this.metricsMemoizedSerializedSize);
            }

            int i;
            for(i = 0; i < this.metrics_.size(); ++i) {
               output.v0((Integer)this.metrics_.get(i));
            }

            if (this.getExtraMetricsList().size() > 0) {
               output.c1(18);
               output.c1(this.extraMetricsMemoizedSerializedSize);
            }

            for(i = 0; i < this.extraMetrics_.size(); ++i) {
               output.v0((Integer)this.extraMetrics_.get(i));
            }

            this.x.writeTo(output);
         }

         public int getSerializedSize() {
            int size = this.w;
            if (size != -1) {
               return size;
            } else {
               int metricsDataSize = 0;

               for(int i = 0; i < this.metrics_.size(); ++i) {
                  metricsDataSize += CodedOutputStream.m((Integer)this.metrics_.get(i));
               }

               size = metricsDataSize;
               if (!this.getMetricsList().isEmpty()) {
                  ++size;
                  size += CodedOutputStream.Z(metricsDataSize);
               }

               this.metricsMemoizedSerializedSize = metricsDataSize;
               int extraMetricsDataSize = 0;

               for(int i = 0; i < this.extraMetrics_.size(); ++i) {
                  extraMetricsDataSize += CodedOutputStream.m((Integer)this.extraMetrics_.get(i));
               }

               size += extraMetricsDataSize;
               if (!this.getExtraMetricsList().isEmpty()) {
                  ++size;
                  size += CodedOutputStream.Z(extraMetricsDataSize);
               }

               this.extraMetricsMemoizedSerializedSize = extraMetricsDataSize;
               size += this.x.getSerializedSize();
               this.w = size;
               return size;
            }
         }

         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof Metrics)) {
               return super.equals(obj);
            } else {
               Metrics other = (Metrics)obj;
               if (!this.metrics_.equals(other.metrics_)) {
                  return false;
               } else if (!this.extraMetrics_.equals(other.extraMetrics_)) {
                  return false;
               } else {
                  return this.x.equals(other.x);
               }
            }
         }

         public int hashCode() {
            if (this.memoizedHashCode != 0) {
               return this.memoizedHashCode;
            } else {
               int hash = 779 + getDescriptor().hashCode();
               if (this.getMetricsCount() > 0) {
                  hash = 37 * hash + 1;
                  hash = 53 * hash + this.metrics_.hashCode();
               }

               if (this.getExtraMetricsCount() > 0) {
                  hash = 37 * hash + 2;
                  hash = 53 * hash + this.extraMetrics_.hashCode();
               }

               hash = 29 * hash + this.x.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         public Builder newBuilderForType() {
            return newBuilder();
         }

         public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public static Builder newBuilder(Metrics prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFromMetrics(prototype);
         }

         public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromMetrics(this);
         }

         protected Builder C(com.google.protobuf.h0_2.c_2 parent) {
            return new Builder(parent);
         }

         public static Metrics getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static com.google.protobuf.r1_2 parser() {
            return PARSER;
         }

         public Metrics getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
         }

         public static final class Builder extends com.google.protobuf.h0_2.b_2 implements com.google.protobuf.g1_2 {
            private int bitField0_;
            private List metrics_;
            private List extraMetrics_;

            protected com.google.protobuf.h0_2.f_2 N() {
               return SwimDashboardsProto.getPositionFieldAccessorTable().e(Metrics.class, Builder.class);
            }

            private Builder() {
               this.metrics_ = Collections.emptyList();
               this.extraMetrics_ = Collections.emptyList();
               this.maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.h0_2.c_2 parent) {
               super(parent);
               this.metrics_ = Collections.emptyList();
               this.extraMetrics_ = Collections.emptyList();
               this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
               if (com.google.protobuf.h0_2.y) {
               }

            }

            public Descriptors.b_2 r() {
               return SwimDashboardsProto.getPositionDescriptor();
            }

            public Metrics getDefaultInstanceForType() {
               return SwimDashboardsProto.SwimDashboards.Metrics.getDefaultInstance();
            }

            public Metrics build() {
               Metrics result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw com.google.protobuf.a_2.a_3.E(result);
               } else {
                  return result;
               }
            }

            public Metrics buildPartial() {
               Metrics result = new Metrics(this);
               if ((this.bitField0_ & 1) != 0) {
                  this.metrics_ = Collections.unmodifiableList(this.metrics_);
                  this.bitField0_ &= -2;
               }

               result.metrics_ = this.metrics_;
               if ((this.bitField0_ & 2) != 0) {
                  this.extraMetrics_ = Collections.unmodifiableList(this.extraMetrics_);
                  this.bitField0_ &= -3;
               }

               result.extraMetrics_ = this.extraMetrics_;
               this.T();
               return result;
            }

            public Builder clone() {
               return (Builder)super.H();
            }

            public Builder t(Descriptors.f_2 field, Object value) {
               return (Builder)super.G(field, value);
            }

            public Builder g(Descriptors.f_2 field, Object value) {
               return (Builder)super.V(field, value);
            }

            public Builder W0(com.google.protobuf.a1_2 other) {
               if (other instanceof Metrics) {
                  return this.mergeFromMetrics((Metrics)other);
               } else {
                  super.u(other);
                  return this;
               }
            }

            public com.google.protobuf.a_2.a_3 u(com.google.protobuf.a1_2 other) {
               return this.W0(other);
            }

            public Builder mergeFromMetrics(Metrics other) {
               if (other == Metrics.getDefaultInstance()) {
                  return this;
               } else {
                  if (!other.metrics_.isEmpty()) {
                     if (this.metrics_.isEmpty()) {
                        this.metrics_ = other.metrics_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureMetricsIsMutable();
                        this.metrics_.addAll(other.metrics_);
                     }

                     this.U();
                  }

                  if (!other.extraMetrics_.isEmpty()) {
                     if (this.extraMetrics_.isEmpty()) {
                        this.extraMetrics_ = other.extraMetrics_;
                        this.bitField0_ &= -3;
                     } else {
                        this.ensureExtraMetricsIsMutable();
                        this.extraMetrics_.addAll(other.extraMetrics_);
                     }

                     this.U();
                  }

                  this.D(other.x);
                  this.U();
                  return this;
               }
            }

            public Builder mergeFrom(com.google.protobuf.k_2 input, com.google.protobuf.v_2 registry) throws IOException {
               Metrics parsedMessage = null;

               try {
                  parsedMessage = (Metrics)Metrics.PARSER.c(input, registry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (Metrics)e.a();
                  throw e.m();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFromMetrics(parsedMessage);
                  }

               }

               return this;
            }

            private void ensureMetricsIsMutable() {
               if ((this.bitField0_ & 1) == 0) {
                  this.metrics_ = new ArrayList(this.metrics_);
                  this.bitField0_ |= 1;
               }

            }

            public Builder addMetrics(Metric value) {
               value.getClass();
               this.ensureMetricsIsMutable();
               this.metrics_.add(value.getNumber());
               this.U();
               return this;
            }

            private void ensureExtraMetricsIsMutable() {
               if ((this.bitField0_ & 2) == 0) {
                  this.extraMetrics_ = new ArrayList(this.extraMetrics_);
                  this.bitField0_ |= 2;
               }

            }

            public Builder addExtraMetrics(Metric value) {
               value.getClass();
               this.ensureExtraMetricsIsMutable();
               this.extraMetrics_.add(value.getNumber());
               this.U();
               return this;
            }

            public final Builder W(m2_2 unknownFields) {
               return (Builder)super.W(unknownFields);
            }

            public com.google.protobuf.a1_2.a_2 b1(m2_2 unknownFields) {
               return this.W(unknownFields);
            }

            public final Builder D(m2_2 unknownFields) {
               return (Builder)super.S(unknownFields);
            }
         }
      }

      public static final class Dashboard extends com.google.protobuf.h0_2 implements com.google.protobuf.g1_2 {
         private static final long serialVersionUID = 0L;
         private volatile Object name_;
         private List screens_;
         private boolean isIntervalScreenEnabled_;
         private byte memoizedIsInitialized;
         private static final Dashboard DEFAULT_INSTANCE = new Dashboard();
         private static final com.google.protobuf.r1_2 PARSER = new com.google.protobuf.c_2() {
            public Dashboard c(com.google.protobuf.k_2 input, com.google.protobuf.v_2 registry) throws InvalidProtocolBufferException {
               return new Dashboard(input, registry);
            }
         };

         private Dashboard(com.google.protobuf.h0_2.b_2 builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
         }

         private Dashboard() {
            this.memoizedIsInitialized = -1;
            this.name_ = "";
            this.screens_ = Collections.emptyList();
         }

         protected Object D(com.google.protobuf.h0_2.g_2 unused) {
            return new Dashboard();
         }

         public final m2_2 e() {
            return this.x;
         }

         private Dashboard(com.google.protobuf.k_2 input, com.google.protobuf.v_2 registry) throws InvalidProtocolBufferException {
            this();
            registry.getClass();
            boolean done = false;
            boolean screensMutable = false;
            m2_2.b_2 unknownFields = m2_2.k();

            try {
               while(!done) {
                  int tag = input.J();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.name_ = input.I();
                     break;
                  case 18:
                     if (!screensMutable) {
                        this.screens_ = new ArrayList();
                        screensMutable = true;
                     }

                     this.screens_.add((Screen)input.z(Screen.parser(), registry));
                     break;
                  case 24:
                     this.isIntervalScreenEnabled_ = input.p();
                     break;
                  default:
                     if (!this.F(input, unknownFields, registry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.j(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).j(this);
            } finally {
               if (screensMutable) {
                  this.screens_ = Collections.unmodifiableList(this.screens_);
               }

               this.x = unknownFields.build();
               this.B();
            }

         }

         public static final Descriptors.b_2 getDescriptor() {
            return SwimDashboardsProto.getDashboardDescriptor();
         }

         protected com.google.protobuf.h0_2.f_2 z() {
            return SwimDashboardsProto.getDashboardFieldAccessorTable().e(Dashboard.class, Builder.class);
         }

         public String getName() {
            Object name = this.name_;
            if (name instanceof String) {
               return (String)name;
            } else {
               com.google.protobuf.j_2 bytes = (com.google.protobuf.j_2)name;
               String text = bytes.L();
               this.name_ = text;
               return text;
            }
         }

         public com.google.protobuf.j_2 getNameBytes() {
            Object name = this.name_;
            if (name instanceof String) {
               com.google.protobuf.j_2 bytes = com.google.protobuf.j_2.s((String)name);
               this.name_ = bytes;
               return bytes;
            } else {
               return (com.google.protobuf.j_2)name;
            }
         }

         public List getScreensList() {
            return this.screens_;
         }

         public int getScreensCount() {
            return this.screens_.size();
         }

         public boolean getIsIntervalScreenEnabled() {
            return this.isIntervalScreenEnabled_;
         }

         public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
               return true;
            } else if (initialized == 0) {
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }

         public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getNameBytes().isEmpty()) {
               com.google.protobuf.h0_2.G(output, 1, this.name_);
            }

            for(int i = 0; i < this.screens_.size(); ++i) {
               output.K0(2, (com.google.protobuf.d1_2)this.screens_.get(i));
            }

            if (this.isIntervalScreenEnabled_) {
               output.m0(3, this.isIntervalScreenEnabled_);
            }

            this.x.writeTo(output);
         }

         public int getSerializedSize() {
            int size = this.w;
            if (size != -1) {
               return size;
            } else {
               size = 0;
               if (!this.getNameBytes().isEmpty()) {
                  size += com.google.protobuf.h0_2.s(1, this.name_);
               }

               for(int i = 0; i < this.screens_.size(); ++i) {
                  size += CodedOutputStream.G(2, (com.google.protobuf.d1_2)this.screens_.get(i));
               }

               if (this.isIntervalScreenEnabled_) {
                  size += CodedOutputStream.e(3, this.isIntervalScreenEnabled_);
               }

               size += this.x.getSerializedSize();
               this.w = size;
               return size;
            }
         }

         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof Dashboard)) {
               return super.equals(obj);
            } else {
               Dashboard other = (Dashboard)obj;
               if (!this.getName().equals(other.getName())) {
                  return false;
               } else if (!this.getScreensList().equals(other.getScreensList())) {
                  return false;
               } else if (this.getIsIntervalScreenEnabled() != other.getIsIntervalScreenEnabled()) {
                  return false;
               } else {
                  return this.x.equals(other.x);
               }
            }
         }

         public int hashCode() {
            if (this.memoizedHashCode != 0) {
               return this.memoizedHashCode;
            } else {
               int hash = 779 + getDescriptor().hashCode();
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getName().hashCode();
               if (this.getScreensCount() > 0) {
                  hash = 37 * hash + 2;
                  hash = 53 * hash + this.getScreensList().hashCode();
               }

               hash = 37 * hash + 3;
               hash = 53 * hash + com.google.protobuf.j0_2.c(this.getIsIntervalScreenEnabled());
               hash = 29 * hash + this.x.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         public Builder newBuilderForType() {
            return newBuilder();
         }

         public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromDashboard(this);
         }

         protected Builder C(com.google.protobuf.h0_2.c_2 parent) {
            return new Builder(parent);
         }

         public static Dashboard getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static com.google.protobuf.r1_2 parser() {
            return PARSER;
         }

         public Dashboard getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
         }

         public static final class Builder extends com.google.protobuf.h0_2.b_2 implements com.google.protobuf.g1_2 {
            private int bitField0_;
            private Object name_;
            private List screens_;
            private com.google.protobuf.z1_2 screensBuilder_;
            private boolean isIntervalScreenEnabled_;

            protected com.google.protobuf.h0_2.f_2 N() {
               return SwimDashboardsProto.getDashboardFieldAccessorTable().e(Dashboard.class, Builder.class);
            }

            private Builder() {
               this.name_ = "";
               this.screens_ = Collections.emptyList();
               this.maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.h0_2.c_2 parent) {
               super(parent);
               this.name_ = "";
               this.screens_ = Collections.emptyList();
               this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
               if (com.google.protobuf.h0_2.y) {
                  this.getScreensFieldBuilder();
               }

            }

            public Descriptors.b_2 r() {
               return SwimDashboardsProto.getDashboardDescriptor();
            }

            public Dashboard getDefaultInstanceForType() {
               return SwimDashboardsProto.SwimDashboards.Dashboard.getDefaultInstance();
            }

            public Dashboard build() {
               Dashboard result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw com.google.protobuf.a_2.a_3.E(result);
               } else {
                  return result;
               }
            }

            public Dashboard buildPartial() {
               Dashboard result = new Dashboard(this);
               result.name_ = this.name_;
               if (this.screensBuilder_ == null) {
                  if ((this.bitField0_ & 1) != 0) {
                     this.screens_ = Collections.unmodifiableList(this.screens_);
                     this.bitField0_ &= -2;
                  }

                  result.screens_ = this.screens_;
               } else {
                  result.screens_ = this.screensBuilder_.e();
               }

               result.isIntervalScreenEnabled_ = this.isIntervalScreenEnabled_;
               this.T();
               return result;
            }

            public Builder clone() {
               return (Builder)super.H();
            }

            public Builder t(Descriptors.f_2 field, Object value) {
               return (Builder)super.G(field, value);
            }

            public Builder g(Descriptors.f_2 field, Object value) {
               return (Builder)super.V(field, value);
            }

            public Builder W0(com.google.protobuf.a1_2 other) {
               if (other instanceof Dashboard) {
                  return this.mergeFromDashboard((Dashboard)other);
               } else {
                  super.u(other);
                  return this;
               }
            }

            public com.google.protobuf.a_2.a_3 u(com.google.protobuf.a1_2 other) {
               return this.W0(other);
            }

            public Builder mergeFromDashboard(Dashboard other) {
               if (other == SwimDashboardsProto.SwimDashboards.Dashboard.getDefaultInstance()) {
                  return this;
               } else {
                  if (!other.getName().isEmpty()) {
                     this.name_ = other.name_;
                     this.U();
                  }

                  if (this.screensBuilder_ == null) {
                     if (!other.screens_.isEmpty()) {
                        if (this.screens_.isEmpty()) {
                           this.screens_ = other.screens_;
                           this.bitField0_ &= -2;
                        } else {
                           this.ensureScreensIsMutable();
                           this.screens_.addAll(other.screens_);
                        }

                        this.U();
                     }
                  } else if (!other.screens_.isEmpty()) {
                     if (this.screensBuilder_.j()) {
                        this.screensBuilder_.f();
                        this.screensBuilder_ = null;
                        this.screens_ = other.screens_;
                        this.bitField0_ &= -2;
                        this.screensBuilder_ = com.google.protobuf.h0_2.y ? this.getScreensFieldBuilder() : null;
                     } else {
                        this.screensBuilder_.b(other.screens_);
                     }
                  }

                  if (other.getIsIntervalScreenEnabled()) {
                     this.setIsIntervalScreenEnabled(other.getIsIntervalScreenEnabled());
                  }

                  this.D(other.x);
                  this.U();
                  return this;
               }
            }

            public Builder mergeFrom(com.google.protobuf.k_2 input, com.google.protobuf.v_2 registry) throws IOException {
               Dashboard parsedMessage = null;

               try {
                  parsedMessage = (Dashboard)Dashboard.PARSER.c(input, registry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (Dashboard)e.a();
                  throw e.m();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFromDashboard(parsedMessage);
                  }

               }

               return this;
            }

            public Builder setName(String value) {
               value.getClass();
               this.name_ = value;
               this.U();
               return this;
            }

            private void ensureScreensIsMutable() {
               if ((this.bitField0_ & 1) == 0) {
                  this.screens_ = new ArrayList(this.screens_);
                  this.bitField0_ |= 1;
               }

            }

            // The field builder takes over the plain list on first use.
            private com.google.protobuf.z1_2 getScreensFieldBuilder() {
               if (this.screensBuilder_ == null) {
                  this.screensBuilder_ = new com.google.protobuf.z1_2(this.screens_, (this.bitField0_ & 1) != 0, this.K(), this.R());
                  this.screens_ = null;
               }

               return this.screensBuilder_;
            }

            public Builder addScreens(Screen value) {
               if (this.screensBuilder_ == null) {
                  value.getClass();
                  this.ensureScreensIsMutable();
                  this.screens_.add(value);
                  this.U();
               } else {
                  this.screensBuilder_.d(value);
               }

               return this;
            }

            public Builder setIsIntervalScreenEnabled(boolean value) {
               this.isIntervalScreenEnabled_ = value;
               this.U();
               return this;
            }

            public final Builder W(m2_2 unknownFields) {
               return (Builder)super.W(unknownFields);
            }

            public com.google.protobuf.a1_2.a_2 b1(m2_2 unknownFields) {
               return this.W(unknownFields);
            }

            public final Builder D(m2_2 unknownFields) {
               return (Builder)super.S(unknownFields);
            }
         }
      }

      public static final class Screen extends com.google.protobuf.h0_2 implements com.google.protobuf.g1_2 {
         private static final long serialVersionUID = 0L;
         private int screenType_;
         private int transitionTime_;
         private boolean displayOn_;
         private Metrics metrics_;
         private boolean alwaysOnHR_;
         private byte memoizedIsInitialized;
         private static final Screen DEFAULT_INSTANCE = new Screen();
         private static final com.google.protobuf.r1_2 PARSER = new com.google.protobuf.c_2() {
            public Screen c(com.google.protobuf.k_2 input, com.google.protobuf.v_2 registry) throws InvalidProtocolBufferException {
               return new Screen(input, registry);
            }
         };

         private Screen(com.google.protobuf.h0_2.b_2 builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
         }

         private Screen() {
            this.memoizedIsInitialized = -1;
            this.screenType_ = 0;
         }

         protected Object D(com.google.protobuf.h0_2.g_2 unused) {
            return new Screen();
         }

         public final m2_2 e() {
            return this.x;
         }

         private Screen(com.google.protobuf.k_2 input, com.google.protobuf.v_2 registry) throws InvalidProtocolBufferException {
            this();
            registry.getClass();
            boolean done = false;
            m2_2.b_2 unknownFields = m2_2.k();

            try {
               while(!done) {
                  int tag = input.J();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.screenType_ = input.s();
                     break;
                  case 16:
                     this.transitionTime_ = input.K();
                     break;
                  case 24:
                     this.displayOn_ = input.p();
                     break;
                  case 34:
                     Metrics.Builder metricsBuilder = null;
                     if (this.metrics_ != null) {
                        metricsBuilder = this.metrics_.toBuilder();
                     }

                     this.metrics_ = (Metrics)input.z(Metrics.parser(), registry);
                     if (metricsBuilder != null) {
                        metricsBuilder.mergeFromMetrics(this.metrics_);
                        this.metrics_ = metricsBuilder.buildPartial();
                     }
                     break;
                  case 40:
                     this.alwaysOnHR_ = input.p();
                     break;
                  default:
                     if (!this.F(input, unknownFields, registry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.j(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).j(this);
            } finally {
               this.x = unknownFields.build();
               this.B();
            }

         }

         public static final Descriptors.b_2 getDescriptor() {
            return SwimDashboardsProto.getScreenDescriptor();
         }

         protected com.google.protobuf.h0_2.f_2 z() {
            return SwimDashboardsProto.getScreenFieldAccessorTable().e(Screen.class, Builder.class);
         }

         public int getScreenType() {
            return this.screenType_;
         }

         public int getTransitionTime() {
            return this.transitionTime_;
         }

         public boolean getDisplayOn() {
            return this.displayOn_;
         }

         public boolean hasMetrics() {
            return this.metrics_ != null;
         }

         public Metrics getMetrics() {
            return this.metrics_ == null ? Metrics.getDefaultInstance() : this.metrics_;
         }

         public boolean getAlwaysOnHR() {
            return this.alwaysOnHR_;
         }

         public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
               return true;
            } else if (initialized == 0) {
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }

         public void writeTo(CodedOutputStream output) throws IOException {
            if (this.screenType_ != SwimDashboards.ScreenType.RESERVED_SCREEN_TYPE.getNumber()) {
               output.u0(1, this.screenType_);
            }

            if (this.transitionTime_ != 0) {
               output.b1(2, this.transitionTime_);
            }

            if (this.displayOn_) {
               output.m0(3, this.displayOn_);
            }

            if (this.metrics_ != null) {
               output.K0(4, this.getMetrics());
            }

            if (this.alwaysOnHR_) {
               output.m0(5, this.alwaysOnHR_);
            }

            this.x.writeTo(output);
         }

         public int getSerializedSize() {
            int size = this.w;
            if (size != -1) {
               return size;
            } else {
               size = 0;
               if (this.screenType_ != SwimDashboards.ScreenType.RESERVED_SCREEN_TYPE.getNumber()) {
                  size += CodedOutputStream.l(1, this.screenType_);
               }

               if (this.transitionTime_ != 0) {
                  size += CodedOutputStream.Y(2, this.transitionTime_);
               }

               if (this.displayOn_) {
                  size += CodedOutputStream.e(3, this.displayOn_);
               }

               if (this.metrics_ != null) {
                  size += CodedOutputStream.G(4, this.getMetrics());
               }

               if (this.alwaysOnHR_) {
                  size += CodedOutputStream.e(5, this.alwaysOnHR_);
               }

               size += this.x.getSerializedSize();
               this.w = size;
               return size;
            }
         }

         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof Screen)) {
               return super.equals(obj);
            } else {
               Screen other = (Screen)obj;
               if (this.screenType_ != other.screenType_) {
                  return false;
               } else if (this.getTransitionTime() != other.getTransitionTime()) {
                  return false;
               } else if (this.getDisplayOn() != other.getDisplayOn()) {
                  return false;
               } else if (this.hasMetrics() != other.hasMetrics()) {
                  return false;
               } else if (this.hasMetrics() && !this.getMetrics().equals(other.getMetrics())) {
                  return false;
               } else if (this.getAlwaysOnHR() != other.getAlwaysOnHR()) {
                  return false;
               } else {
                  return this.x.equals(other.x);
               }
            }
         }

         public int hashCode() {
            if (this.memoizedHashCode != 0) {
               return this.memoizedHashCode;
            } else {
               int hash = 779 + getDescriptor().hashCode();
               hash = 37 * hash + 1;
               hash = 53 * hash + this.screenType_;
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getTransitionTime();
               hash = 37 * hash + 3;
               hash = 53 * hash + com.google.protobuf.j0_2.c(this.getDisplayOn());
               if (this.hasMetrics()) {
                  hash = 37 * hash + 4;
                  hash = 53 * hash + this.getMetrics().hashCode();
               }

               hash = 37 * hash + 5;
               hash = 53 * hash + com.google.protobuf.j0_2.c(this.getAlwaysOnHR());
               hash = 29 * hash + this.x.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         public Builder newBuilderForType() {
            return newBuilder();
         }

         public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromScreen(this);
         }

         protected Builder C(com.google.protobuf.h0_2.c_2 parent) {
            return new Builder(parent);
         }

         public static Screen getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static com.google.protobuf.r1_2 parser() {
            return PARSER;
         }

         public Screen getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
         }

         public static final class Builder extends com.google.protobuf.h0_2.b_2 implements com.google.protobuf.g1_2 {
            private int screenType_;
            private int transitionTime_;
            private boolean displayOn_;
            private Metrics metrics_;
            private com.google.protobuf.d2_2 metricsBuilder_;
            private boolean alwaysOnHR_;

            protected com.google.protobuf.h0_2.f_2 N() {
               return SwimDashboardsProto.getScreenFieldAccessorTable().e(Screen.class, Builder.class);
            }

            private Builder() {
               this.maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.h0_2.c_2 parent) {
               super(parent);
               this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
               if (com.google.protobuf.h0_2.y) {
               }

            }

            public Descriptors.b_2 r() {
               return SwimDashboardsProto.getScreenDescriptor();
            }

            public Screen getDefaultInstanceForType() {
               return SwimDashboardsProto.SwimDashboards.Screen.getDefaultInstance();
            }

            public Screen build() {
               Screen result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw com.google.protobuf.a_2.a_3.E(result);
               } else {
                  return result;
               }
            }

            public Screen buildPartial() {
               Screen result = new Screen(this);
               result.screenType_ = this.screenType_;
               result.transitionTime_ = this.transitionTime_;
               result.displayOn_ = this.displayOn_;
               if (this.metricsBuilder_ == null) {
                  result.metrics_ = this.metrics_;
               } else {
                  result.metrics_ = (Metrics)this.metricsBuilder_.b();
               }

               result.alwaysOnHR_ = this.alwaysOnHR_;
               this.T();
               return result;
            }

            public Builder clone() {
               return (Builder)super.H();
            }

            public Builder t(Descriptors.f_2 field, Object value) {
               return (Builder)super.G(field, value);
            }

            public Builder g(Descriptors.f_2 field, Object value) {
               return (Builder)super.V(field, value);
            }

            public Builder W0(com.google.protobuf.a1_2 other) {
               if (other instanceof Screen) {
                  return this.mergeFromScreen((Screen)other);
               } else {
                  super.u(other);
                  return this;
               }
            }

            public com.google.protobuf.a_2.a_3 u(com.google.protobuf.a1_2 other) {
               return this.W0(other);
            }

            public Builder mergeFromScreen(Screen other) {
               if (other == SwimDashboardsProto.SwimDashboards.Screen.getDefaultInstance()) {
                  return this;
               } else {
                  if (other.screenType_ != 0) {
                     this.setScreenTypeValue(other.getScreenType());
                  }

                  if (other.getTransitionTime() != 0) {
                     this.setTransitionTime(other.getTransitionTime());
                  }

                  if (other.getDisplayOn()) {
                     this.setDisplayOn(other.getDisplayOn());
                  }

                  if (other.hasMetrics()) {
                     this.mergeMetrics(other.getMetrics());
                  }

                  if (other.getAlwaysOnHR()) {
                     this.setAlwaysOnHR(other.getAlwaysOnHR());
                  }

                  this.D(other.x);
                  this.U();
                  return this;
               }
            }

            public Builder mergeFrom(com.google.protobuf.k_2 input, com.google.protobuf.v_2 registry) throws IOException {
               Screen parsedMessage = null;

               try {
                  parsedMessage = (Screen)Screen.PARSER.c(input, registry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (Screen)e.a();
                  throw e.m();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFromScreen(parsedMessage);
                  }

               }

               return this;
            }

            public Builder setScreenTypeValue(int value) {
               this.screenType_ = value;
               this.U();
               return this;
            }

            public Builder setScreenType(ScreenType value) {
               value.getClass();
               this.screenType_ = value.getNumber();
               this.U();
               return this;
            }

            public Builder setTransitionTime(int value) {
               this.transitionTime_ = value;
               this.U();
               return this;
            }

            public Builder setDisplayOn(boolean value) {
               this.displayOn_ = value;
               this.U();
               return this;
            }

            public Builder setMetrics(Metrics value) {
               if (this.metricsBuilder_ == null) {
                  value.getClass();
                  this.metrics_ = value;
                  this.U();
               } else {
                  this.metricsBuilder_.g(value);
               }

               return this;
            }

            public Builder mergeMetrics(Metrics value) {
               if (this.metricsBuilder_ == null) {
                  if (this.metrics_ != null) {
                     this.metrics_ = Metrics.newBuilder(this.metrics_).mergeFromMetrics(value).buildPartial();
                  } else {
                     this.metrics_ = value;
                  }

                  this.U();
               } else {
                  this.metricsBuilder_.e(value);
               }

               return this;
            }

            public Builder setAlwaysOnHR(boolean value) {
               this.alwaysOnHR_ = value;
               this.U();
               return this;
            }

            public final Builder W(m2_2 unknownFields) {
               return (Builder)super.W(unknownFields);
            }

            public com.google.protobuf.a1_2.a_2 b1(m2_2 unknownFields) {
               return this.W(unknownFields);
            }

            public final Builder D(m2_2 unknownFields) {
               return (Builder)super.S(unknownFields);
            }
         }
      }

      public static enum ScreenType implements com.google.protobuf.j0_2.c_2 {
         RESERVED_SCREEN_TYPE(0),
         REST(1),
         LENGTH(2),
         SWIM(3),
         UNRECOGNIZED(-1);

         private static final com.google.protobuf.j0_2.d_2 internalValueMap = new com.google.protobuf.j0_2.d_2() {
            public ScreenType findValueByNumber(int number) {
               return SwimDashboardsProto.SwimDashboards.ScreenType.forNumber(number);
            }
         };
         private static final ScreenType[] VALUES = values();
         private final int value;

         public final int getNumber() {
            if (this == UNRECOGNIZED) {
               throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
               return this.value;
            }
         }

         public static ScreenType forNumber(int number) {
            switch(number) {
            case 0:
               return RESERVED_SCREEN_TYPE;
            case 1:
               return REST;
            case 2:
               return LENGTH;
            case 3:
               return SWIM;
            default:
               return null;
            }
         }

         private ScreenType(int value) {
            this.value = value;
         }
      }

      public static enum Metric implements com.google.protobuf.j0_2.c_2 {
         RESERVED_METRIC(0),
         REST_TIME(1),
         LENGTH_TIME(2),
         LENGTH_COUNT(3),
         CALORIES_TOTAL(4),
         BREATH_COUNT_LENGTH(5),
         BREATH_RATE_LENGTH(6),
         STROKE_RATE_LENGTH(7),
         STROKE_COUNT_LENGTH(8),
         PACE100_LENGTH(9),
         DISTANCE_TOTAL(10),
         DURATION_TOTAL(11),
         STROKE_DISTANCE_LENGTH(12),
         INTERVAL_TIME(13),
         DISTANCE_INTERVAL(14),
         LENGTH_COUNT_INTERVAL(15),
         PACE100_INTERVAL(16),
         STROKE_RATE_INTERVAL(17),
         STROKE_DISTANCE_INTERVAL(18),
         HEART_RATE(19),
         PACE50_LENGTH(20),
         PACE50_INTERVAL(21),
         TWO_LENGTH_TIME(22),
         INTERVAL_MOVE_TIME(23),
         HR_LIVE(24),
         HR_ZONE_LIVE(25),
         HR_ZONE_ABBR_LIVE(26),
         HR_LENGTH_AVG(27),
         HR_INTERVAL_AVG(28),
         HR_TOTAL_AVG(29),
         SWOLF_LENGTH(30),
         STROKE_RATE_LIVE(31),
         STROKE_PERIOD_LIVE(32),
         STROKE_PERIOD_LENGTH(33),
         STROKE_PERIOD_INTERVAL(34),
         STROKE_DISTANCE_LIVE(35),
         PACE100_LIVE(36),
         PACE100_LAST_100(37),
         PACE100_LAST_250(38),
         PACE100_LAST_500(39),
         PACE100_LAST_1_MIN(40),
         PACE100_LAST_2_5_MIN(41),
         PACE100_LAST_5_MIN(42),
         PACE100_TOTAL(43),
         LAP_TIME(44),
         STROKE_RATE_TOTAL_AVG(45),
         INTERVAL_SPLIT_TIME(46),
         MAX_PUSH_OFF_VELOCITY_LENGTH(47),
         UNDERWATER_DISTANCE_LENGTH(48),
         EXPERIMENTAL_STROKE_RATE_LIVE(49),
         FOCUS_SCORE_LENGTH(50),
         FOCUS_SCORE_INTERVAL(51),
         INTERVAL_PACING_RAW_LENGTH(52),
         SET_PACING_RAW_INTERVAL(53),
         PEAK_HEAD_ROLL_RAW_LENGTH(54),
         PEAK_HEAD_ROLL_RAW_INTERVAL(55),
         HEAD_PITCH_RAW_LENGTH(56),
         HEAD_PITCH_RAW_INTERVAL(57),
         FORM_SCORE_LENGTH(58),
         FORM_SCORE_INTERVAL(59),
         TIME_TO_NEUTRAL_RAW_LENGTH(60),
         TIME_TO_NEUTRAL_RAW_INTERVAL(61),
         INTERVAL_PACING_SCORE_LENGTH(62),
         PEAK_HEAD_ROLL_SCORE_LENGTH(63),
         PEAK_HEAD_ROLL_SCORE_INTERVAL(64),
         HEAD_PITCH_SCORE_LENGTH(65),
         HEAD_PITCH_SCORE_INTERVAL(66),
         TIME_TO_NEUTRAL_SCORE_LENGTH(67),
         TIME_TO_NEUTRAL_SCORE_INTERVAL(68),
         INTERVAL_PACING_RAW_INTERVAL(69),
         INTERVAL_PACING_SCORE_INTERVAL(70),
         SET_PACING_SCORE_INTERVAL(71),
         PACE100_REAL_TIME(72),
         UNRECOGNIZED(-1);

         private static final com.google.protobuf.j0_2.d_2 internalValueMap = new com.google.protobuf.j0_2.d_2() {
            public Metric findValueByNumber(int number) {
               return SwimDashboardsProto.SwimDashboards.Metric.forNumber(number);
            }
         };
         private static final Metric[] VALUES = values();
         private final int value;

         public final int getNumber() {
            if (this == UNRECOGNIZED) {
               throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
               return this.value;
            }
         }

         public static Metric valueOf(int number) {
            return forNumber(number);
         }

         public static Metric forNumber(int number) {
            switch(number) {
            case 0:
               return RESERVED_METRIC;
            case 1:
               return REST_TIME;
            case 2:
               return LENGTH_TIME;
            case 3:
               return LENGTH_COUNT;
            case 4:
               return CALORIES_TOTAL;
            case 5:
               return BREATH_COUNT_LENGTH;
            case 6:
               return BREATH_RATE_LENGTH;
            case 7:
               return STROKE_RATE_LENGTH;
            case 8:
               return STROKE_COUNT_LENGTH;
            case 9:
               return PACE100_LENGTH;
            case 10:
               return DISTANCE_TOTAL;
            case 11:
               return DURATION_TOTAL;
            case 12:
               return STROKE_DISTANCE_LENGTH;
            case 13:
               return INTERVAL_TIME;
            case 14:
               return DISTANCE_INTERVAL;
            case 15:
               return LENGTH_COUNT_INTERVAL;
            case 16:
               return PACE100_INTERVAL;
            case 17:
               return STROKE_RATE_INTERVAL;
            case 18:
               return STROKE_DISTANCE_INTERVAL;
            case 19:
               return HEART_RATE;
            case 20:
               return PACE50_LENGTH;
            case 21:
               return PACE50_INTERVAL;
            case 22:
               return TWO_LENGTH_TIME;
            case 23:
               return INTERVAL_MOVE_TIME;
            case 24:
               return HR_LIVE;
            case 25:
               return HR_ZONE_LIVE;
            case 26:
               return HR_ZONE_ABBR_LIVE;
            case 27:
               return HR_LENGTH_AVG;
            case 28:
               return HR_INTERVAL_AVG;
            case 29:
               return HR_TOTAL_AVG;
            case 30:
               return SWOLF_LENGTH;
            case 31:
               return STROKE_RATE_LIVE;
            case 32:
               return STROKE_PERIOD_LIVE;
            case 33:
               return STROKE_PERIOD_LENGTH;
            case 34:
               return STROKE_PERIOD_INTERVAL;
            case 35:
               return STROKE_DISTANCE_LIVE;
            case 36:
               return PACE100_LIVE;
            case 37:
               return PACE100_LAST_100;
            case 38:
               return PACE100_LAST_250;
            case 39:
               return PACE100_LAST_500;
            case 40:
               return PACE100_LAST_1_MIN;
            case 41:
               return PACE100_LAST_2_5_MIN;
            case 42:
               return PACE100_LAST_5_MIN;
            case 43:
               return PACE100_TOTAL;
            case 44:
               return LAP_TIME;
            case 45:
               return STROKE_RATE_TOTAL_AVG;
            case 46:
               return INTERVAL_SPLIT_TIME;
            case 47:
               return MAX_PUSH_OFF_VELOCITY_LENGTH;
            case 48:
               return UNDERWATER_DISTANCE_LENGTH;
            case 49:
               return EXPERIMENTAL_STROKE_RATE_LIVE;
            case 50:
               return FOCUS_SCORE_LENGTH;
            case 51:
               return FOCUS_SCORE_INTERVAL;
            case 52:
               return INTERVAL_PACING_RAW_LENGTH;
            case 53:
               return SET_PACING_RAW_INTERVAL;
            case 54:
               return PEAK_HEAD_ROLL_RAW_LENGTH;
            case 55:
               return PEAK_HEAD_ROLL_RAW_INTERVAL;
            case 56:
               return HEAD_PITCH_RAW_LENGTH;
            case 57:
               return HEAD_PITCH_RAW_INTERVAL;
            case 58:
               return FORM_SCORE_LENGTH;
            case 59:
               return FORM_SCORE_INTERVAL;
            case 60:
               return TIME_TO_NEUTRAL_RAW_LENGTH;
            case 61:
               return TIME_TO_NEUTRAL_RAW_INTERVAL;
            case 62:
               return INTERVAL_PACING_SCORE_LENGTH;
            case 63:
               return PEAK_HEAD_ROLL_SCORE_LENGTH;
            case 64:
               return PEAK_HEAD_ROLL_SCORE_INTERVAL;
            case 65:
               return HEAD_PITCH_SCORE_LENGTH;
            case 66:
               return HEAD_PITCH_SCORE_INTERVAL;
            case 67:
               return TIME_TO_NEUTRAL_SCORE_LENGTH;
            case 68:
               return TIME_TO_NEUTRAL_SCORE_INTERVAL;
            case 69:
               return INTERVAL_PACING_RAW_INTERVAL;
            case 70:
               return INTERVAL_PACING_SCORE_INTERVAL;
            case 71:
               return SET_PACING_SCORE_INTERVAL;
            case 72:
               return PACE100_REAL_TIME;
            default:
               return null;
            }
         }

         private Metric(int value) {
            this.value = value;
         }
      }
   }
}
